/*
 * Shows the error text view with the message when one is emitted, and hides it when the value is
 * null.
 */
package com.example.animastor.ui

import androidx.core.view.isVisible
import com.example.animastor.databinding.FragmentWorkflowManagerBinding

internal class WorkflowManagerErrorCollector(
    private val binding: FragmentWorkflowManagerBinding,
) : suspend (String?) -> Unit {
    override suspend fun invoke(
        value: String?,
    ) {
        binding.errorText.isVisible = value != null
        binding.errorText.text = value
    }
}
