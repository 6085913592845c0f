/*
 * Holds one optional instruction string that defaults to null when omitted.
 */
package com.example.animastor.repository

data class VoiceConfig(
    val instruction: String? = null,
)
