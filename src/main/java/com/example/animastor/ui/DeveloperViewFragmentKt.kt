@file:JvmName("DeveloperViewFragmentKt")

package com.example.animastor.ui

private val TAG = "DeveloperView"
