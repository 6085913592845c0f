/*
 * Pairs a required type string with an optional profile that defaults to null.
 */
package com.example.animastor.repository

data class UpdateProfileRequest(
    val type: String,
    val profile: String? = null
)
