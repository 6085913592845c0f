/*
 * Carries a single nullable instruction string, defaulting to null if absent.
 */
package com.example.animastor.repository

data class VoiceEntry(
    val instruction: String? = null,
)
