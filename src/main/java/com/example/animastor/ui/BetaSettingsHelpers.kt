package com.example.animastor.ui

import androidx.annotation.StringRes
import com.example.animastor.R

/** Rules of the worker setup screens. */
object BetaSettingsHelpers {
    const val MAX_WORKER_NAME = 64
    val WORKER_TYPES = listOf("audio", "image", "video", "vbook")

    /** What a worker-create check gives: the values to send, or what is wrong. */
    sealed interface WorkerCreateCheck
    data class WorkerCreateValidation(val name: String, val workerType: String) : WorkerCreateCheck
    data class WorkerCreateError(@StringRes val message: Int) : WorkerCreateCheck

    /** The trimmed name and the type when both are valid, else the string resource of the first problem. */
    fun validateWorkerCreate(name: String, workerType: String?): WorkerCreateCheck {
        val trimmed = name.trim()
        return when {
            trimmed.isEmpty() -> WorkerCreateError(R.string.worker_name_required)
            trimmed.length > MAX_WORKER_NAME -> WorkerCreateError(R.string.worker_name_too_long)
            workerType !in WORKER_TYPES -> WorkerCreateError(R.string.worker_type_invalid)
            else -> WorkerCreateValidation(trimmed, workerType!!)
        }
    }
}
