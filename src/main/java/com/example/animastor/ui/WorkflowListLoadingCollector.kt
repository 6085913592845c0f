/*
 * Shows the list screen's loading indicator while the flag is true and removes it from layout
 * (GONE) while it is false.
 */
package com.example.animastor.ui

import android.view.View
import com.example.animastor.databinding.FragmentWorkflowTypeListBinding

internal class WorkflowListLoadingCollector(
    private val binding: FragmentWorkflowTypeListBinding
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoading: Boolean) {
        binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
