/*
 * Renders a reaction as "trigger → reaction" after trimming both. With no reaction only the
 * trigger is shown, and a null trigger becomes empty, so null and "x" give " → x".
 */
package com.example.animastor.ui

import com.example.animastor.repository.BehaviorReaction

internal object BehaviorReactionFormatter : (BehaviorReaction) -> CharSequence {
    override fun invoke(r: BehaviorReaction): CharSequence {
        val trigger = r.trigger?.trim().orEmpty()
        val reaction = r.reaction?.trim().orEmpty()
        return when {
            reaction.isEmpty() -> trigger
            else -> "$trigger → $reaction"
        }
    }
}
