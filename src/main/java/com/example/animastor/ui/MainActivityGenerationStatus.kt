/*
 * Forwards each generation status, which may be null, to the navigation icon update.
 */
package com.example.animastor.ui

internal suspend fun MainActivity.onGenerationStatus(status: GenerationStatus?) {
    updateNavIconStatus(status)
}
