/*
 * The workflow manager screen. Each layer's button opens that layer's list screen, and the reload
 * button refetches the data. All collectors read the activity-scoped `WorkflowManagerViewModel`:
 * the loading flag, the error and, for each of the three layers, the count and the active
 * connectors. They run in the view lifecycle scope and stop when the view is destroyed. A load is
 * started each time the view is created.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkflowManagerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The workflow manager: per layer the number of active workflows and the first one's label. */
class WorkflowManagerFragment : Fragment(R.layout.fragment_workflow_manager) {
    /**
     * Because the model is activity-scoped, this screen and `WorkflowTypeListFragment` share one
     * instance and one connector list.
     */
    private val viewModel: WorkflowManagerViewModel by activityViewModels { WorkflowManagerViewModel.factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWorkflowManagerBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.reloadButton.setOnClickListener { viewModel.load() }
        // The layer strings must equal the connectors' `type` values, because the model filters on
        // that field.
        for ((button, type) in listOf(binding.audioManageButton to "audio", binding.imageManageButton to "image", binding.videoManageButton to "video")) {
            button.setOnClickListener { (requireActivity() as MainActivity).openScreen(WorkflowTypeListFragment.newInstance(type)) }
        }
        // Using the view lifecycle's scope cancels every collector when the view goes away, so
        // none writes into a destroyed binding.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { viewModel.loading.collect { binding.loadingIndicator.isVisible = it } }
        scope.launch { viewModel.error.collectLatest(WorkflowManagerErrorCollector(binding)) }
        // Each `activeCount` or `activeConnectors` call builds its own mapped flow over the shared
        // connector list, so each of the six collectors filters independently.
        scope.launch { viewModel.activeCount("audio").collectLatest(ActiveCountCollector(binding.audioCount, this@WorkflowManagerFragment)) }
        scope.launch { viewModel.activeConnectors("audio").collectLatest(ActiveWorkflowsSubtitleCollector(binding.audioSubtitle, this@WorkflowManagerFragment)) }
        scope.launch { viewModel.activeCount("image").collectLatest(ActiveCountCollector(binding.imageCount, this@WorkflowManagerFragment)) }
        scope.launch { viewModel.activeConnectors("image").collectLatest(ActiveWorkflowsSubtitleCollector(binding.imageSubtitle, this@WorkflowManagerFragment)) }
        scope.launch { viewModel.activeCount("video").collectLatest(ActiveCountCollector(binding.videoCount, this@WorkflowManagerFragment)) }
        scope.launch { viewModel.activeConnectors("video").collectLatest(ActiveWorkflowsSubtitleCollector(binding.videoSubtitle, this@WorkflowManagerFragment)) }
        // Called without a type, so the default keeps whatever layer the list screen last
        // selected.
        viewModel.load()
    }
}
