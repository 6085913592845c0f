@file:JvmName("DeveloperViewFragmentKt")

package com.example.animastor.ui

import android.util.Log
import android.view.View
import com.example.animastor.databinding.FragmentDeveloperViewBinding

private val TAG = "DeveloperView"

/** Tab 0 shows the bindings table, tab 1 the workflow's JSON. */
fun selectTab(binding: FragmentDeveloperViewBinding, position: Int) {
    Log.d(TAG, "tab $position")
    binding.bindingsScrollView.visibility = if (position == 0) View.VISIBLE else View.GONE
    binding.jsonScrollView.visibility = if (position == 1) View.VISIBLE else View.GONE
}
