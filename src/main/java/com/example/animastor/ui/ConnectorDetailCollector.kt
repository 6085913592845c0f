package com.example.animastor.ui

import com.example.animastor.databinding.FragmentWorkflowDetailsBinding
import com.example.animastor.repository.ConnectorDetail

/**
 * Handles a [ConnectorDetail] from the ViewModel: when it is non-null, updates the header and sets up tabs.
 */
internal class ConnectorDetailCollector(
    private val fragment: WorkflowDetailsFragment,
    private val binding: FragmentWorkflowDetailsBinding,
) : suspend (ConnectorDetail?) -> Unit {
    override suspend fun invoke(detail: ConnectorDetail?) {
        detail ?: return
        fragment.updateHeader(binding, detail)
        fragment.setupTabs(binding)
    }
}
