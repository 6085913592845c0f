package com.example.animastor.ui

/**
 * No-op result callback used by regenerateFromSnapshot.
 */
internal object RegenerateFromSnapshotHandler : (
    GenerateViewModel.GenerationResult,
) -> Unit {

    /**
     * Every result is ignored, whether success or failure.
     */
    override fun invoke(result: GenerateViewModel.GenerationResult) = Unit
}
