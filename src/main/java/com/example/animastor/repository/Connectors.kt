package com.example.animastor.repository

import com.example.animastor.ui.GuideNodeDisplayItem

/** A workflow connector as listed for one layer. */
data class ConnectorSummary(
    val name: String = "",
    val label: String = "",
    val type: String = "",
    val enabled: Boolean = false,
)

/** One binding (input, output or parameter) of a connector. */
data class ConnectorBinding(
    val key: String = "",
    val label: String? = null,
    val nodeId: String? = null,
    val field: String? = null,
    val required: Boolean = false,
    val dataType: String? = null,
    val defaultValue: Any? = null,
    val min: Double? = null,
    val max: Double? = null,
    val expectedClass: String? = null,
    val options: List<String>? = null,
    val value: Any? = null,
)

data class ConnectorDetail(
    val name: String = "",
    val label: String = "",
    val type: String = "",
    val enabled: Boolean = false,
    val inputs: List<ConnectorBinding> = emptyList(),
    val outputs: List<ConnectorBinding> = emptyList(),
    val parameters: List<ConnectorBinding> = emptyList(),
    val guide_nodes: List<GuideNodeDisplayItem> = emptyList(),
    /** Node id to its class in the workflow graph. */
    val node_types: Map<String, String> = emptyMap(),
    val compatibility: CompatibilityStatus? = null,
    /** The workflow graph as uploaded. */
    val workflow: Map<String, Any?>? = null,
)

data class CompatibilityStatus(val compatible: Boolean = false, val issues: List<String> = emptyList())

data class ConnectorStatusRequest(val enabled: Boolean)

data class CreateConnectorRequest(val name: String, val config: Map<String, Any?>)

data class UpdateBindingRequest(
    val section: String,
    val entityKey: String,
    val nodeId: String,
    val field: String,
)

/** Prompt profiles per layer type: the active one and the choices. */
data class PromptProfiles(
    val active: Map<String, String> = emptyMap(),
    val available: Map<String, List<String>> = emptyMap(),
)
