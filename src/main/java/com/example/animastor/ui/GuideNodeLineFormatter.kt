/*
 * Renders a guide node display item as seven newline-separated lines, label first and index last.
 */
package com.example.animastor.ui

internal object GuideNodeLineFormatter : (GuideNodeDisplayItem) -> CharSequence {
    override fun invoke(g: GuideNodeDisplayItem): CharSequence = g.let { "${it.label}\n${it.nodeId}\n${it.nodeClass}\n${it.fieldFrameIdx}\n${it.fieldStrength}\n${it.imageSource}\n${it.index}" }
}
