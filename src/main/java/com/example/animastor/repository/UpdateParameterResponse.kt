/*
 * Carries ok, error, previous and current values and warnings; ok defaults false, others null.
 */
package com.example.animastor.repository

data class UpdateParameterResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val previousValue: Any? = null,
    val currentValue: Any? = null,
    val warnings: List<String>? = null
)
