/*
 * Lists the connector summaries of one layer in a RecyclerView. The list is replaced as a whole by
 * `submitList`. Each row's switch reports changes to the owning fragment's `toggleConnector`, and
 * its details button opens the details screen for that connector through `MainActivity`.
 */
package com.example.animastor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.R
import com.example.animastor.databinding.ItemWorkflowEntryBinding
import com.example.animastor.repository.ConnectorSummary

/** A layer's workflows: label, connector name, enable switch and details button. */
class WorkflowListAdapter(private val fragment: WorkflowTypeListFragment) : RecyclerView.Adapter<WorkflowListAdapter.Holder>() {
    class Holder(val binding: ItemWorkflowEntryBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<ConnectorSummary> = emptyList()

    fun submitList(list: List<ConnectorSummary>) {
        items = list
        /**
         * Redraws every row, since no per-item diff is computed.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemWorkflowEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val b = holder.binding
        b.workflowLabel.text = item.label
        b.workflowConnector.text = fragment.getString(R.string.workflow_connector, item.name)
        // The status view is hidden on every row.
        b.workflowStatus.visibility = View.GONE
        // The old listener is removed before `isChecked` is set. Otherwise setting the checked
        // state of a recycled row would fire the previous row's listener and toggle the wrong
        // connector.
        b.enableSwitch.setOnCheckedChangeListener(null)
        b.enableSwitch.isChecked = item.enabled
        b.enableSwitch.setOnCheckedChangeListener { _, checked -> fragment.toggleConnector(item.name, checked) }
        // The cast requires the hosting activity to be `MainActivity`; any other host throws a
        // ClassCastException on click.
        b.detailsButton.setOnClickListener {
            (fragment.requireActivity() as MainActivity).openScreen(WorkflowDetailsFragment.newInstance(item.name))
        }
    }

    override fun getItemCount() = items.size
}
