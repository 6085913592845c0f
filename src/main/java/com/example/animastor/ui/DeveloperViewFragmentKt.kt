@file:JvmName("DeveloperViewFragmentKt")

package com.example.animastor.ui

import com.example.animastor.databinding.FragmentDeveloperViewBinding

private val TAG = "DeveloperView"

fun selectTab(binding: FragmentDeveloperViewBinding, position: Int) {}
