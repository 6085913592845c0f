package com.example.animastor.ui

import com.example.animastor.databinding.FragmentWorkflowDetailsBinding
import com.google.android.material.tabs.TabLayoutMediator

// Builds the pager adapter once from the first tab data and attaches the tab titles.
internal class TabDataCollector(
    private val binding: FragmentWorkflowDetailsBinding,
    private val fragment: WorkflowDetailsFragment,
    private val tabTitles: List<String>,
) : suspend (WorkflowDetailsViewModel.TabData) -> Unit {
    override suspend fun invoke(tabData: WorkflowDetailsViewModel.TabData) {
        if (binding.viewPager.adapter != null) return
        val workflowNodeTypes = fragment.detailsViewModel.workflowNodeTypes.value
        val guideDisplayItems = tabData.guideNodes.mapIndexed { index, g ->
            GuideNodeDisplayItem(
                g.label,
                g.nodeId,
                g.nodeClass,
                g.fieldFrameIdx,
                g.fieldStrength,
                g.imageSource,
                index
            )
        }
        val pagerAdapter = TabPagerAdapter(
            fragment,
            tabData.inputs,
            tabData.outputs,
            tabData.parameters,
            fragment.detailsViewModel.compatibility.value,
            fragment.connectorName,
            fragment.editMode,
            workflowNodeTypes,
            guideDisplayItems
        )
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }
}
