package com.example.animastor.ui

import android.widget.TextView
import com.example.animastor.R
import com.example.animastor.repository.ConnectorSummary

/** Shows a layer's first active workflow in [target], or that it has none. */
internal class ActiveWorkflowsSubtitleCollector(
    private val target: TextView,
    private val fragment: WorkflowManagerFragment,
) : suspend (List<ConnectorSummary>) -> Unit {
    override suspend fun invoke(
        value: List<ConnectorSummary>,
    ) {
        target.text =
            if (value.isNotEmpty()) {
                value.first().label
            } else {
                fragment.getString(R.string.workflow_manager_no_workflows)
            }
    }
}
