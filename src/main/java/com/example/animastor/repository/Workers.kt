/*
 * Gson shapes for the worker calls: per-layer worker totals and active counts with the user's
 * private workers, creating a worker, and setup profiles, workflows and install steps.
 */
package com.example.animastor.repository

data class WorkerCounts(
    val audio: Int = 0,
    val image: Int = 0,
    val video: Int = 0,
    val vbook: Int = 0,
    val active_audio: Int = 0,
    val active_image: Int = 0,
    val active_video: Int = 0,
    val active_vbook: Int = 0,
    /** Private workers of the signed-in user. */
    val private_workers: List<PrivateWorker> = emptyList(),
)

data class PrivateWorker(
    val id: String = "",
    val name: String = "",
    val worker_type: String = "",
    val status: String = "",
)

/**
 * Gson writes property names as declared, so this body uses workerType, not snake_case.
 */
data class CreateWorkerRequest(val name: String, val workerType: String)

data class CreateWorkerResponse(val token: String? = null, val worker: PrivateWorker? = null)

data class SetupProfile(val id: String? = null, val label: String? = null)

data class SetupWorkflowsResponse(val workflows: List<String> = emptyList())

data class SetupInstructionChecksum(
    val name: String? = null,
    val sha256: String? = null,
    val verify_code: String? = null,
)

data class SetupInstructions(
    val steps: List<String> = emptyList(),
    val installer_sha256: String? = null,
    val checksums: List<SetupInstructionChecksum> = emptyList(),
)
