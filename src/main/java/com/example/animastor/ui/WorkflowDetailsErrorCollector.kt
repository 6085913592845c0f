package com.example.animastor.ui

import com.example.animastor.R

/**
 * Shows an error message in the status text view.
 */
internal class WorkflowDetailsErrorCollector(
    private val fragment: WorkflowDetailsFragment,
) : suspend (String?) -> Unit {
    override suspend fun invoke(err: String?) {
        err ?: return
        val b = fragment.binding ?: return
        b.statusText.text = err
        b.statusText.setTextColor(fragment.requireContext().getColor(R.color.cinema_error))
    }
}
