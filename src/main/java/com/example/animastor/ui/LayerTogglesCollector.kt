/*
 * Syncs the Generate tab's four layer switches and header panels with the view model's layer
 * settings. Each true value re-reads vbook, audio, image and video in that order. For each one, it
 * sets the switch through the fragment together with that switch's own listener, then restyles the
 * matching header row, accent bar and label.
 */
package com.example.animastor.ui

import android.widget.CompoundButton
import com.example.animastor.databinding.FragmentGenerateBinding
import kotlinx.coroutines.flow.FlowCollector

internal class LayerTogglesCollector(
    private val fragment: GenerateFragment,
    private val binding: FragmentGenerateBinding,
    private val vbookToggleListener: CompoundButton.OnCheckedChangeListener,
    private val audioToggleListener: CompoundButton.OnCheckedChangeListener,
    private val imageToggleListener: CompoundButton.OnCheckedChangeListener,
    private val videoToggleListener: CompoundButton.OnCheckedChangeListener,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False means the layer config is still loading, so the switches keep their current state
        // until true arrives.
        if (!value) return
        fragment.setToggleChecked(binding.vbookToggle, fragment.viewModel.vbookEnabled(), vbookToggleListener)
        fragment.updateHeaderPanelStyle(binding.vbookHeaderRow, binding.vbookAccentBar, binding.vbookLabel, fragment.viewModel.vbookEnabled())

        fragment.setToggleChecked(binding.audioToggle, fragment.viewModel.audioEnabled(), audioToggleListener)
        fragment.updateHeaderPanelStyle(binding.audioHeaderRow, binding.audioAccentBar, binding.audioLabel, fragment.viewModel.audioEnabled())

        fragment.setToggleChecked(binding.imageToggle, fragment.viewModel.imageEnabled, imageToggleListener)
        fragment.updateHeaderPanelStyle(binding.imageHeaderRow, binding.imageAccentBar, binding.imageLabel, fragment.viewModel.imageEnabled)

        fragment.setToggleChecked(binding.videoToggle, fragment.viewModel.videoEnabled(), videoToggleListener)
        fragment.updateHeaderPanelStyle(binding.videoHeaderRow, binding.videoAccentBar, binding.videoLabel, fragment.viewModel.videoEnabled())
    }
}
