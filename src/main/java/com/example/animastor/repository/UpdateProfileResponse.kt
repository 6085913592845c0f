/*
 * Returns an ok flag, false by default, and optional PromptProfiles, null by default.
 */
package com.example.animastor.repository

data class UpdateProfileResponse(
    val ok: Boolean = false,
    val profiles: PromptProfiles? = null
)
