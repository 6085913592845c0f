/*
 * Renders a binding display item as eleven newline-separated lines in fixed order; null fields
 * print as null.
 */
package com.example.animastor.ui

internal object BindingItemLineFormatter : (WorkflowDetailsViewModel.BindingDisplayItem) -> CharSequence {
    override fun invoke(it: WorkflowDetailsViewModel.BindingDisplayItem): CharSequence =
        "${it.key}\n${it.label}\n${it.nodeId}\n${it.field}\n${it.required}\n${it.dataType}\n${it.defaultValue}\n${it.min}\n${it.max}\n${it.expectedClass}\n${it.nodeClass}"
}
