package com.example.animastor.ui

private const val TAG = "WorkflowDetails"
