/*
 * Hands each emitted list of the selected layer's workflows to the adapter, which replaces all of
 * its rows.
 */
package com.example.animastor.ui

import com.example.animastor.databinding.FragmentWorkflowTypeListBinding
import com.example.animastor.repository.ConnectorSummary

/** Shows the layer's workflows in the list. */
internal class WorkflowsCollector(
    private val adapter: WorkflowListAdapter,
    private val binding: FragmentWorkflowTypeListBinding,
    private val fragment: WorkflowTypeListFragment,
) : suspend (List<ConnectorSummary>) -> Unit {
    override suspend fun invoke(list: List<ConnectorSummary>) {
        adapter.submitList(list)
    }
}
