package com.example.animastor.ui

import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkflowManagerBinding
import com.example.animastor.repository.ConnectorSummary

internal class ImageSubtitleCollector(
    private val binding: FragmentWorkflowManagerBinding,
    private val fragment: WorkflowManagerFragment,
) : suspend (List<ConnectorSummary>) -> Unit {
    override suspend fun invoke(
        value: List<ConnectorSummary>,
    ) {
        binding.imageSubtitle.text =
            if (value.isNotEmpty()) {
                value.first().label
            } else {
                fragment.getString(R.string.workflow_manager_no_workflows)
            }
    }
}
