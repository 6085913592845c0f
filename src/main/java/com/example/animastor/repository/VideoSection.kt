/*
 * Wraps one optional action string, which is null when not supplied.
 */
package com.example.animastor.repository

data class VideoSection(
    val action: String? = null,
)
