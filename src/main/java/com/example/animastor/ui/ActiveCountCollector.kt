/*
 * Collects a flow of active-workflow counts into a TextView, choosing the singular or plural text.
 */
package com.example.animastor.ui

import android.widget.TextView
import com.example.animastor.R

/** Shows a layer's count of active workflows in [target]. */
internal class ActiveCountCollector(
    private val target: TextView,
    private val fragment: WorkflowManagerFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(
        value: Int,
    ) {
        // Only exactly 1 takes the singular string. 0 and 2 or more take the plural, each
        // formatted with the count.
        target.text =
            if (value == 1) {
                fragment.getString(
                    R.string.workflow_manager_active,
                    value,
                )
            } else {
                fragment.getString(
                    R.string.workflow_manager_active_plural,
                    value,
                )
            }
    }
}
