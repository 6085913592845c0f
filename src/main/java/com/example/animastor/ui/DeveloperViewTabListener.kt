package com.example.animastor.ui

import com.example.animastor.databinding.FragmentDeveloperViewBinding
import com.google.android.material.tabs.TabLayout

internal class DeveloperViewTabListener(
    private val binding: FragmentDeveloperViewBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = selectTab(binding, tab.position)
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
    override fun onTabReselected(tab: TabLayout.Tab) = selectTab(binding, tab.position)
}
