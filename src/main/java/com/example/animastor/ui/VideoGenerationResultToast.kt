package com.example.animastor.ui

import android.widget.Toast
import com.example.animastor.R

internal class VideoGenerationResultToast(
    private val fragment: GenerateFragment,
) : (GenerateViewModel.GenerationResult) -> Unit {
    override fun invoke(result: GenerateViewModel.GenerationResult) {
        when (result) {
            is GenerateViewModel.GenerationResult.Started -> Toast.makeText(fragment.requireContext(), fragment.getString(R.string.generate_started_layer, fragment.getString(R.string.progress_label_video)), Toast.LENGTH_SHORT).show()
            is GenerateViewModel.GenerationResult.Failed -> Toast.makeText(fragment.requireContext(), fragment.getString(R.string.generate_start_failed, result.message), Toast.LENGTH_LONG).show()
            else -> {}
        }
    }
}
