/*
 * Gson shapes for sign-in and the AI ask call; defaults let missing JSON fields read as null, or
 * as an empty answer.
 */
package com.example.animastor.repository

data class LoginRequest(val username: String, val password: String)

data class LoginResponse(val token: String? = null, val user: String? = null, val error: String? = null)

data class MeResponse(val user: String? = null)

data class AskRequest(
    val book_id: String,
    val question: String,
    val chapter_id: String? = null,
    val scene_id: String? = null,
    val unit_id: String? = null,
)

data class AskResponse(val answer: String = "")
