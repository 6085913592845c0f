/*
 * Holds an update result whose ok flag defaults to false, error null.
 */
package com.example.animastor.repository

data class UpdateBindingResponse(
    val ok: Boolean = false,
    val error: String? = null
)
