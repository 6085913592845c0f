/*
 * Shows the loading indicator while the flag is true and sets it to GONE otherwise, so it takes no
 * space.
 */
package com.example.animastor.ui

import android.view.View
import com.example.animastor.databinding.FragmentDeveloperViewBinding

internal class DeveloperViewLoadingCollector(
    private val binding: FragmentDeveloperViewBinding
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isBuildingTable: Boolean) {
        binding.loadingIndicator.visibility = if (isBuildingTable) View.VISIBLE else View.GONE
    }
}
