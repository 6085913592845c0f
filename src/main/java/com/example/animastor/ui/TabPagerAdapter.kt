/*
 * Supplies ViewPager2 with four pages, each a tab content fragment built from the same binding
 * lists, compatibility status, connector name, edit flag, node types and guide nodes.
 * FragmentStateAdapter calls createFragment for each page as it is needed, and only the position
 * differs from one page to the next.
 */
package com.example.animastor.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.animastor.repository.CompatibilityStatus

/**
 * ViewPager2 adapter for the four workflow detail tabs.
 */
class TabPagerAdapter(
    fragment: Fragment,
    private val inputs: List<WorkflowDetailsViewModel.BindingDisplayItem>,
    private val outputs: List<WorkflowDetailsViewModel.BindingDisplayItem>,
    private val parameters: List<WorkflowDetailsViewModel.BindingDisplayItem>,
    private val compatibility: CompatibilityStatus?,
    private val connectorName: String = "",
    private val editMode: Boolean = false,
    private val workflowNodeTypes: Map<String, String> = emptyMap(),
    private val guideNodes: List<GuideNodeDisplayItem> = emptyList()
) : FragmentStateAdapter(fragment) {

    /**
     * The count stays at four even when every list passed in is empty.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return TabContentFragment.newInstance(
            position = position,
            inputs = inputs,
            outputs = outputs,
            parameters = parameters,
            compatibility = compatibility,
            connectorName = connectorName,
            editMode = editMode,
            workflowNodeTypes = workflowNodeTypes,
            guideNodes = guideNodes
        )
    }
}
