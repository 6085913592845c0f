package com.example.animastor.ui

import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkflowManagerBinding

internal class ImageCountCollector(
    private val binding: FragmentWorkflowManagerBinding,
    private val fragment: WorkflowManagerFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(
        value: Int,
    ) {
        binding.imageCount.text =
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
