/*
 * Writes one status line and its color into the details header each time a compatibility value is
 * emitted.
 */
package com.example.animastor.ui

import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkflowDetailsBinding
import com.example.animastor.repository.CompatibilityStatus

/**
 * Applies compatibility status to the header status area.
 * In edit mode, shows an "Edit mode" status instead of compatibility.
 */
internal class CompatibilityStatusCollector(
    private val fragment: WorkflowDetailsFragment,
    private val binding: FragmentWorkflowDetailsBinding,
) : suspend (CompatibilityStatus?) -> Unit {
    override suspend fun invoke(compat: CompatibilityStatus?) {
        // A null value returns early and leaves the previous text and color in place.
        compat ?: return
        // editMode is read only when a value arrives, so toggling it does not repaint the line
        // until compatibility is emitted again.
        if (fragment.editMode) {
            binding.statusText.text = fragment.getString(R.string.workflow_status_edit_mode)
            binding.statusText.setTextColor(fragment.requireContext().getColor(R.color.cinema_accent))
        } else {
            // Text and color follow the same flag: compatible gets the success color, incompatible
            // the error color. The issues list is not shown here.
            val statusRes = if (compat.compatible) R.string.workflow_status_compatible
            else R.string.workflow_status_incompatible
            binding.statusText.text = fragment.getString(statusRes)
            binding.statusText.setTextColor(
                if (compat.compatible) fragment.requireContext().getColor(R.color.cinema_success)
                else fragment.requireContext().getColor(R.color.cinema_error)
            )
        }
    }
}
