/*
 * Shows one connector's workflow details, for the name passed to newInstance. onViewCreated binds
 * the view, adds the developer-view and edit-mode toolbar items, and collects the view model's
 * loading, detail and error flows for the view's lifetime. It loads the detail only when none is
 * held yet. rebuildTabs clears the pager and cancels tab collection so that updateHeader and
 * setupTabs start afresh from the current detail. headerJob and tabsJob each hold at most one
 * running collection.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkflowDetailsBinding
import com.example.animastor.repository.ConnectorDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val TAG = "WorkflowDetails"

/** A workflow's details: header with status, and the tabs inputs, outputs, parameters and compatibility. */
class WorkflowDetailsFragment : Fragment(R.layout.fragment_workflow_details) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentWorkflowDetailsBinding? = null
    val detailsViewModel: WorkflowDetailsViewModel by viewModels()
    var connectorName = ""
    var editMode = false
    private var headerJob: Job? = null
    /**
     * While non-null, setupTabs treats tab data as already being collected and returns early.
     */
    private var tabsJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentWorkflowDetailsBinding.bind(view)
        binding = b
        // A missing argument yields an empty name instead of a crash.
        connectorName = requireArguments().getString(ARG_NAME).orEmpty()
        b.toolbar.title = connectorName
        b.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        b.toolbar.menu.add(0, ACTION_DEVELOPER_VIEW, 0, R.string.developer_workflow)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                (requireActivity() as MainActivity).openScreen(DeveloperViewFragment.newInstance(connectorName))
                true
            }
        b.toolbar.menu.add(0, ACTION_EDIT_MODE, 1, R.string.workflow_param_edit).setCheckable(true)
            .setOnMenuItemClickListener { item ->
                editMode = !editMode
                item.isChecked = editMode
                rebuildTabs(b)
                true
            }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { detailsViewModel.loading.collect { b.loadingIndicator.isVisible = it } }
        // collectLatest cancels the collector's work for an older detail as soon as a newer one
        // arrives.
        scope.launch { detailsViewModel.detail.collectLatest(ConnectorDetailCollector(this@WorkflowDetailsFragment, b)) }
        scope.launch { detailsViewModel.error.collectLatest(WorkflowDetailsErrorCollector(this@WorkflowDetailsFragment)) }
        // The view model outlives the view, so a recreated view reuses its held detail instead of
        // loading again.
        if (detailsViewModel.detail.value == null) detailsViewModel.load(connectorName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The view lifecycle scope has already cancelled both jobs; clearing the references lets
        // the next view start collection again.
        headerJob = null
        tabsJob = null
    }

    fun updateHeader(binding: FragmentWorkflowDetailsBinding, detail: ConnectorDetail) {
        binding.toolbar.title = detail.label
        binding.workflowType.text = getString(R.string.workflow_detail_type, detail.type)
        binding.connectorName.text = getString(R.string.workflow_detail_connector, detail.name)
        // Cancelling first keeps a single compatibility collection, bound to the latest binding.
        headerJob?.cancel()
        headerJob = viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.compatibility.collectLatest(CompatibilityStatusCollector(this@WorkflowDetailsFragment, binding))
        }
    }

    /** Drops the pager's pages and builds the header and the tabs again from the loaded detail. */
    fun rebuildTabs(binding: FragmentWorkflowDetailsBinding) {
        binding.viewPager.adapter = null
        tabsJob?.cancel()
        // Required, because setupTabs returns early while tabsJob is set.
        tabsJob = null
        // Before any detail has loaded, only the pager is cleared.
        detailsViewModel.detail.value?.let { updateHeader(binding, it); setupTabs(binding) }
    }

    fun setupTabs(binding: FragmentWorkflowDetailsBinding) {
        if (tabsJob != null) return
        val titles = listOf(R.string.workflow_tab_inputs, R.string.workflow_tab_outputs, R.string.workflow_tab_parameters,
            R.string.workflow_tab_compatibility).map { getString(it) }
        tabsJob = viewLifecycleOwner.lifecycleScope.launch {
            // Null tab data is skipped, and the tab titles are resolved once, before launching.
            detailsViewModel.tabData.filterNotNull().collectLatest(TabDataCollector(binding, this@WorkflowDetailsFragment, titles))
        }
    }

    companion object {
        private const val ARG_NAME = "connector_name"
        private const val ACTION_DEVELOPER_VIEW = 1
        private const val ACTION_EDIT_MODE = 2
        fun newInstance(connectorName: String) = WorkflowDetailsFragment().apply { arguments = bundleOf(ARG_NAME to connectorName) }
    }
}
