/*
 * Turns a generation start result into a toast: a short one naming the layer when the run started,
 * or a long one carrying the failure message.
 */
package com.example.animastor.ui

import android.widget.Toast
import androidx.annotation.StringRes
import com.example.animastor.R

/** Tells in a toast that the [layerLabel] layer's run started, or why it failed to start. */
internal class GenerationResultToast(
    private val fragment: GenerateFragment,
    @StringRes private val layerLabel: Int,
) : (GenerateViewModel.GenerationResult) -> Unit {
    override fun invoke(result: GenerateViewModel.GenerationResult) {
        // The sealed result has only these two cases, so the else branch does nothing.
        when (result) {
            is GenerateViewModel.GenerationResult.Started -> Toast.makeText(fragment.requireContext(), fragment.getString(R.string.generate_started_layer, fragment.getString(layerLabel)), Toast.LENGTH_SHORT).show()
            is GenerateViewModel.GenerationResult.Failed -> Toast.makeText(fragment.requireContext(), fragment.getString(R.string.generate_start_failed, result.message), Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
