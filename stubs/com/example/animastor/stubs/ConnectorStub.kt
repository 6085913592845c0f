// Stand-in for the product's backend, workflow connectors and prompt profiles. Seeded with two connectors per
// layer type (audio, image, video; the first of each enabled), each a small node graph (node id -> {class_type,
// inputs}) with input/output/parameter bindings; node_types and compatibility (every required binding's nodeId
// must be a node of the graph) are computed on each read. An uploaded config is {type?, label?, workflow? (else
// the config's own entries that have a class_type), inputs?, outputs?, parameters?, guide_nodes?}. Setting a
// parameter also writes the value into its node's inputs; values outside min/max or options give warnings.
package com.example.animastor.stubs

class StubBinding(var key: String = "", var label: String? = null, var nodeId: String? = null, var field: String? = null,
                  var required: Boolean = false, var dataType: String? = null, var defaultValue: Any? = null,
                  var min: Double? = null, var max: Double? = null, var expectedClass: String? = null,
                  var options: List<String>? = null, var value: Any? = null)
class StubGuideNode(val label: String = "", val nodeId: String = "", val nodeClass: String = "", val fieldFrameIdx: String = "",
                    val fieldStrength: String = "", val imageSource: String = "")

class StubConnector(val name: String, var label: String, var type: String, var enabled: Boolean,
                    val workflow: MutableMap<String, Any?>, val inputs: MutableList<StubBinding>,
                    val outputs: MutableList<StubBinding>, val parameters: MutableList<StubBinding>,
                    val guide_nodes: List<StubGuideNode> = emptyList()) {
    fun section(s: String) = when (s) { "inputs" -> inputs; "outputs" -> outputs; "parameters" -> parameters; else -> null }
    fun nodeInputs(id: String?) = (workflow[id] as? MutableMap<*, *>)?.get("inputs") as? MutableMap<String, Any?>
    fun summary() = mapOf("name" to name, "label" to label, "type" to type, "enabled" to enabled)
    fun detail(): Map<String, Any?> {
        val issues = listOf("inputs" to inputs, "outputs" to outputs, "parameters" to parameters).flatMap { (s, list) ->
            list.filter { it.required && it.nodeId !in workflow.keys }.map { "$s.${it.key}: node ${it.nodeId} is not in the workflow" }
        }
        val types = workflow.mapNotNull { (id, n) -> ((n as? Map<*, *>)?.get("class_type") as? String)?.let { id to it } }.toMap()
        return summary() + mapOf("inputs" to inputs, "outputs" to outputs, "parameters" to parameters, "guide_nodes" to guide_nodes,
            "node_types" to types, "compatibility" to mapOf("compatible" to issues.isEmpty(), "issues" to issues), "workflow" to workflow)
    }
}

private fun seed(name: String, label: String, type: String, enabled: Boolean, steps: Int): StubConnector {
    val cls = when (type) {
        "audio" -> listOf("TTSModelLoader", "TTSPrompt", "TTSSampler", "SaveAudio")
        "image" -> listOf("CheckpointLoaderSimple", "CLIPTextEncode", "KSampler", "SaveImage")
        else -> listOf("CheckpointLoaderSimple", "LoadImage", "KSampler", "SaveVideo")
    }
    val inField = if (type == "video") "image" else "text"
    val (choiceKey, choices) = if (type == "audio") "voice" to listOf("narrator", "warm", "bright") else "sampler" to listOf("euler", "dpmpp_2m")
    val nodes = listOf(
        mutableMapOf<String, Any?>("model_name" to "$type-model"),
        mutableMapOf(inField to "", "model" to listOf("1", 0)),
        mutableMapOf("seed" to 0, "steps" to steps, choiceKey to choices[0], "source" to listOf("2", 0)),
        mutableMapOf("filename_prefix" to name, "source" to listOf("3", 0)))
    val wf = LinkedHashMap<String, Any?>()
    nodes.forEachIndexed { i, inp -> wf["${i + 1}"] = mutableMapOf("class_type" to cls[i], "inputs" to inp) }
    return StubConnector(name, label, type, enabled, wf,
        mutableListOf(StubBinding(if (type == "video") "start_image" else "prompt", "Source", "2", inField, true,
            if (type == "video") "image" else "string", expectedClass = cls[1])),
        mutableListOf(StubBinding(type, "Result", "4", "filename_prefix", true, type, expectedClass = cls[3])),
        mutableListOf(StubBinding("steps", "Steps", "3", "steps", false, "int", steps, 1.0, 150.0, value = steps),
            StubBinding("seed", "Seed", "3", "seed", false, "int", 0, 0.0, 2147483647.0, value = 0),
            StubBinding(choiceKey, choiceKey.replaceFirstChar { it.uppercase() }, "3", choiceKey, false, "choice", choices[0],
                options = choices, value = choices[0])),
        if (type == "video") listOf(StubGuideNode("Start frame", "2", "LoadImage", "frame_idx", "strength", "scene_image")) else emptyList())
}

fun seedConnectors() = LinkedHashMap<String, StubConnector>().apply {
    listOf(seed("narration_basic", "Basic narration", "audio", true, 20), seed("narration_expressive", "Expressive narration", "audio", false, 40),
        seed("scene_still", "Scene still", "image", true, 20), seed("scene_painting", "Painted scene", "image", false, 30),
        seed("scene_motion", "Scene motion", "video", true, 25), seed("scene_loop", "Looping scene", "video", false, 15))
        .forEach { put(it.name, it) }
}

val PROFILE_CHOICES = listOf("default", "cinematic", "minimal")

fun connectorRoutes(state: StubState): List<Route> {
    fun conn(r: Req) = state.connectors[r.params[0]] ?: throw HttpError(404, "unknown connector '${r.params[0]}'")
    fun bindings(v: Any?) = gson.fromJson(gson.toJsonTree(v ?: emptyList<Any>()), Array<StubBinding>::class.java).toMutableList()
    fun profiles() = mapOf("active" to state.activeProfiles, "available" to state.activeProfiles.keys.associateWith { PROFILE_CHOICES })

    return listOf(
        Route("GET", "connectors") { r ->
            json(state.connectors.values.filter { r.query["type"] == null || it.type == r.query["type"] }.map { it.summary() })
        },
        Route("GET", "connectors/{}") { r -> json(conn(r).detail()) },
        Route("POST", "connectors") { r ->
            val m = r.map()
            val name = r.str(m, "name")?.trim().orEmpty().ifEmpty { throw HttpError(400, "name is required") }
            val cfg = m["config"] as? Map<*, *> ?: throw HttpError(400, "config must be a JSON object")
            if (name in state.connectors) refuse("a connector named '$name' exists")
            val wf = (cfg["workflow"] as? Map<*, *>) ?: cfg.filterValues { it is Map<*, *> && it.containsKey("class_type") }
            state.connectors[name] = StubConnector(name, cfg["label"]?.toString() ?: name, cfg["type"]?.toString() ?: "image", true,
                LinkedHashMap(wf.mapKeys { it.key.toString() }), bindings(cfg["inputs"]), bindings(cfg["outputs"]), bindings(cfg["parameters"]),
                gson.fromJson(gson.toJsonTree(cfg["guide_nodes"] ?: emptyList<Any>()), Array<StubGuideNode>::class.java).toList())
            OK
        },
        Route("PUT", "connectors/{}/status") { r ->
            conn(r).enabled = r.map()["enabled"] as? Boolean ?: throw HttpError(400, "enabled must be true or false"); OK
        },
        Route("PUT", "connectors/{}/binding") { r ->
            val c = conn(r); val m = r.map()
            val sec = c.section(r.str(m, "section").orEmpty()) ?: refuse("section must be inputs, outputs or parameters")
            val b = sec.find { it.key == r.str(m, "entityKey") } ?: refuse("no binding '${r.str(m, "entityKey")}' in ${r.str(m, "section")}")
            b.nodeId = r.str(m, "nodeId"); b.field = r.str(m, "field"); OK
        },
        Route("PUT", "connectors/{}/parameter") { r ->
            val c = conn(r); val m = r.map(); val key = r.str(m, "paramKey"); val v = m["value"]
            val p = c.parameters.find { it.key == key } ?: refuse("no parameter '$key'")
            val warnings = mutableListOf<String>()
            (v as? Number)?.toDouble()?.let { d ->
                p.min?.let { if (d < it) warnings += "$key is below its minimum $it" }
                p.max?.let { if (d > it) warnings += "$key is above its maximum $it" }
            }
            if (v != null && p.options != null && v.toString() !in p.options!!) warnings += "$key is not one of ${p.options}"
            val prev = p.value ?: p.defaultValue
            p.value = v
            p.field?.let { f -> c.nodeInputs(p.nodeId)?.put(f, v) }
            json(mapOf("ok" to true, "previousValue" to prev, "currentValue" to v, "warnings" to warnings))
        },
        Route("GET", "profiles") { json(profiles()) },
        Route("PUT", "profiles") { r ->
            val m = r.map(); val type = r.str(m, "type").orEmpty()
            if (type !in state.activeProfiles) throw HttpError(400, "type must be one of ${state.activeProfiles.keys}")
            val p = r.str(m, "profile") ?: "default"
            if (p !in PROFILE_CHOICES) throw HttpError(400, "profile must be one of $PROFILE_CHOICES")
            state.activeProfiles[type] = p
            json(mapOf("ok" to true, "profiles" to profiles()))
        },
    )
}
