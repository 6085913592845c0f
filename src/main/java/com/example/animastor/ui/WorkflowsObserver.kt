/*
 * Used as the block of `launch`. It collects the selected layer's workflows with `collectLatest`,
 * so a newer list cancels an unfinished delivery, and it runs until the launching scope is
 * cancelled.
 */
package com.example.animastor.ui

import com.example.animastor.databinding.FragmentWorkflowTypeListBinding
import com.example.animastor.repository.ConnectorSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

internal class WorkflowsObserver(
    private val workflows: StateFlow<List<ConnectorSummary>>,
    private val adapter: WorkflowListAdapter,
    private val binding: FragmentWorkflowTypeListBinding,
    private val fragment: WorkflowTypeListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        workflows.collectLatest(WorkflowsCollector(adapter, binding, fragment))
    }
}
