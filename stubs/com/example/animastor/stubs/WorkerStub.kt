// Stand-in for the product's backend, workers and worker setup. Seeded with a few shared workers; counts and
// active_* (status "online") are computed from the list. POST workers adds a private worker (status "pending",
// owner = the signed-in user, if any) and hands back its token. Setup profiles are the layer types that have
// connectors; a profile's workflows are the names of its connectors; the instructions build an installer script
// for the profile/platform/deployment/mode and give its real SHA-256 and that of each workflow's JSON.
package com.example.animastor.stubs

import java.security.MessageDigest
import java.util.UUID

class StubWorker(val id: String, val name: String, val worker_type: String, var status: String,
                 @Transient val owner: String? = null, @Transient val token: String? = null)

val WORKER_TYPES = listOf("audio", "image", "video", "vbook")

fun seedWorkers() = mutableListOf(
    StubWorker("w-audio-1", "shared audio 1", "audio", "online"), StubWorker("w-audio-2", "shared audio 2", "audio", "offline"),
    StubWorker("w-image-1", "shared image 1", "image", "online"), StubWorker("w-image-2", "shared image 2", "image", "online"),
    StubWorker("w-video-1", "shared video 1", "video", "offline"), StubWorker("w-vbook-1", "shared vbook 1", "vbook", "online"))

fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

private val PROFILES = linkedMapOf("audio" to "Narration (audio)", "image" to "Illustration (image)", "video" to "Animation (video)")

fun workerRoutes(state: StubState): List<Route> {
    fun profile(r: Req) = r.params[0].takeIf { it in PROFILES } ?: throw HttpError(404, "unknown setup profile '${r.params[0]}'")
    fun workflows(type: String) = state.connectors.values.filter { it.type == type }

    return listOf(
        Route("GET", "workers/counts") { r ->
            val ws = state.workers
            val counts = WORKER_TYPES.flatMap { t ->
                listOf(t to ws.count { it.worker_type == t }, "active_$t" to ws.count { it.worker_type == t && it.status == "online" })
            }.toMap()
            val me = userOf(state, r)
            json(counts + ("private_workers" to ws.filter { it.token != null && it.owner == me }))
        },
        Route("POST", "workers") { r ->
            val m = r.map()
            val name = r.str(m, "name")?.trim().orEmpty().ifEmpty { throw HttpError(400, "name is required") }
            val type = r.str(m, "workerType").orEmpty()
            if (type !in WORKER_TYPES) throw HttpError(400, "workerType must be one of $WORKER_TYPES")
            val w = StubWorker("w-" + hex(), name, type, "pending", userOf(state, r), "wk_" + UUID.randomUUID().toString().replace("-", ""))
            state.workers += w
            json(mapOf("token" to w.token, "worker" to w))
        },
        Route("GET", "workers/setup/profiles") { json(PROFILES.map { (id, label) -> mapOf("id" to id, "label" to label) }) },
        Route("GET", "workers/setup/{}/workflows") { r -> json(mapOf("workflows" to workflows(profile(r)).map { it.name })) },
        Route("GET", "workers/setup/{}/instructions") { r ->
            val type = profile(r)
            val (platform, deployment, mode) = listOf("platform", "deployment", "mode")
                .map { r.query[it]?.trim().orEmpty().ifEmpty { throw HttpError(400, "$it is required") } }
            val win = platform.startsWith("win", ignoreCase = true)
            val script = if (win) "installer.ps1" else "installer.sh"
            fun verify(file: String) = if (win) "Get-FileHash $file -Algorithm SHA256" else "sha256sum $file"
            val run = if (deployment == "docker") "docker run -d -e WORKER_TOKEN=<WORKER_TOKEN> -e WORKER_TYPE=$type -e WORKER_MODE=$mode stub-worker:$type"
                else "${if (win) "powershell -File" else "sh"} $script --token <WORKER_TOKEN> --type $type --mode $mode"
            val wfs = workflows(type)
            val installer = buildString {
                append("# Backend stand-in installer: $type worker on $platform ($deployment, $mode mode)\n")
                wfs.forEach { append("# workflow ${it.name}.json ${sha256(gson.toJson(it.workflow))}\n") }
                append(run.replace("<WORKER_TOKEN>", if (win) "\$Token" else "\"\$1\"")).append('\n')
            }
            val sha = sha256(installer)
            json(mapOf(
                "steps" to listOf("Download $script for $platform ($deployment, $mode mode)", "Check it: ${verify(script)} must print $sha",
                    "Install and start: $run", "Replace <WORKER_TOKEN> with the token shown when the worker was created"),
                "installer_sha256" to sha,
                "checksums" to listOf(mapOf("name" to script, "sha256" to sha, "verify_code" to verify(script))) + wfs.map {
                    mapOf("name" to "${it.name}.json", "sha256" to sha256(gson.toJson(it.workflow)), "verify_code" to verify("${it.name}.json"))
                }))
        },
    )
}
