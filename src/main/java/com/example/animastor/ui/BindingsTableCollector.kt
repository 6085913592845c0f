/*
 * Hands each emitted list of rows to the fragment, which appends a header and one row per binding
 * to the container.
 */
package com.example.animastor.ui

import com.example.animastor.databinding.FragmentDeveloperViewBinding

internal class BindingsTableCollector(
    private val binding: FragmentDeveloperViewBinding,
    private val fragment: DeveloperViewFragment
) : suspend (List<DeveloperViewViewModel.BindingTableRow>) -> Unit {
    override suspend fun invoke(rows: List<DeveloperViewViewModel.BindingTableRow>) {
        // The table is built only once, on the first non-empty list
        if (rows.isNotEmpty() && binding.bindingsContainer.childCount == 0) {
            // The check is on the container's children, so a later list with changed rows is
            // ignored and the old table stays. A recreated view starts with an empty container and
            // builds the table again.
            fragment.buildBindingsTable(binding.bindingsContainer, rows)
        }
    }
}
