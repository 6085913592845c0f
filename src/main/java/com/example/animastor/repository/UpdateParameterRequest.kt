/*
 * Pairs a required parameter key with a value of any type, possibly null.
 */
package com.example.animastor.repository

data class UpdateParameterRequest(
    val paramKey: String,
    val value: Any?
)
