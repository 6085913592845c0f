package com.example.animastor.ui

import kotlinx.coroutines.flow.collectLatest

/** Collects parameter value updates and refreshes the displayed value texts. */
internal suspend fun TabContentFragment.collectParameterValues(vm: WorkflowDetailsViewModel) {
    // collectLatest drops an unfinished refresh when newer values arrive. Keys absent from values
    // format as null.
    vm.currentParamValues.collectLatest { values ->
        for ((key, tv) in paramValueViews) {
            val newValue = values[key]
            val item = paramDataItems.find { it.key == key }
            tv.text = formatValueText(newValue, item)
        }
    }
}
