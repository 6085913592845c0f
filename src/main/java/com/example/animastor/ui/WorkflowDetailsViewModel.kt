/*
 * Loads one workflow connector by name and spreads it over read-only StateFlows that the details
 * screen observes: the raw detail, the per-tab binding lists, the node-type map, the compatibility
 * status and a map of current parameter values. `load` runs on `viewModelScope`. It raises
 * `loading`, fills every flow on success or sets `error` on failure, and then lowers `loading`.
 * `updateParameter` is a suspend call that runs in the caller's coroutine and changes only one key
 * of the parameter map. A later `load` replaces that whole map again.
 */
package com.example.animastor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.CompatibilityStatus
import com.example.animastor.repository.ConnectorBinding
import com.example.animastor.repository.ConnectorDetail
import com.example.animastor.repository.UpdateParameterRequest
import com.example.animastor.repository.UpdateParameterResponse
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** One workflow connector: its detail, the tabs' data, node types, compatibility and the parameters' values. */
class WorkflowDetailsViewModel : ViewModel() {
    /** A binding as the tabs show it; [options] are a parameter's choices. */
    data class BindingDisplayItem(
        val key: String, val label: String?, val nodeId: String?, val field: String?, val required: Boolean,
        val dataType: String?, val defaultValue: Any?, val min: Double?, val max: Double?, val expectedClass: String?, val nodeClass: String?,
        val options: List<String>? = null,
    ) : Serializable
    /**
     * Bindings grouped by tab; `guideNodes` are passed through from the connector detail
     * unchanged.
     */
    data class TabData(val inputs: List<BindingDisplayItem>, val outputs: List<BindingDisplayItem>, val parameters: List<BindingDisplayItem>, val guideNodes: List<GuideNodeDisplayItem>)

    private val _detail = MutableStateFlow<ConnectorDetail?>(null)
    private val _tabData = MutableStateFlow<TabData?>(null)
    private val _error = MutableStateFlow<String?>(null)
    private val _loading = MutableStateFlow(false)
    private val _workflowNodeTypes = MutableStateFlow<Map<String, String>>(emptyMap())
    private val _compatibility = MutableStateFlow<CompatibilityStatus?>(null)
    /**
     * Maps each parameter key to its value. `load` seeds it and `updateParameter` then replaces
     * single keys.
     */
    private val _currentParamValues = MutableStateFlow<Map<String, Any?>>(emptyMap())
    val detail: StateFlow<ConnectorDetail?> = _detail.asStateFlow()
    val tabData: StateFlow<TabData?> = _tabData.asStateFlow()
    val error: StateFlow<String?> = _error.asStateFlow()
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    val workflowNodeTypes: StateFlow<Map<String, String>> = _workflowNodeTypes.asStateFlow()
    val compatibility: StateFlow<CompatibilityStatus?> = _compatibility.asStateFlow()
    val currentParamValues: StateFlow<Map<String, Any?>> = _currentParamValues.asStateFlow()

    /**
     * Each call launches a new coroutine and returns its Job, so a caller can join or cancel it.
     * If two loads overlap, the one that finishes last sets the flows.
     */
    fun load(connectorName: String): Job = viewModelScope.launch {
        _loading.value = true
        try {
            val d = RetrofitClient.api.getConnector(connectorName)
            // Builds the display items for one binding list. The node class is looked up in
            // `node_types` by the binding's node id, and it is null when there is no id or the map
            // has no entry for it.
            fun items(list: List<ConnectorBinding>) = list.map {
                BindingDisplayItem(it.key, it.label, it.nodeId, it.field, it.required, it.dataType, it.defaultValue, it.min, it.max,
                    it.expectedClass, d.node_types[it.nodeId], it.options)
            }
            _workflowNodeTypes.value = d.node_types
            _compatibility.value = d.compatibility
            // If a parameter's value is null, its default is used instead: value null with default
            // 5 gives 5. When keys repeat, `associate` keeps the last one.
            _currentParamValues.value = d.parameters.associate { it.key to (it.value ?: it.defaultValue) }
            _tabData.value = TabData(items(d.inputs), items(d.outputs), items(d.parameters), d.guide_nodes)
            // The detail is set after the tab data and the other flows, so a collector that reacts
            // to a new detail already finds them filled.
            _detail.value = d
            // A successful load clears any error left from an earlier failure.
            _error.value = null
        } catch (e: Exception) {
            // On failure the previous detail, tabs and values stay as they were. Only the message
            // changes, with a fixed text when the exception has none.
            _error.value = e.message ?: "Could not load the workflow"
        }
        /**
         * Runs after both the success and the failure path, so the indicator does not stay on.
         */
        _loading.value = false
    }

    /** Sends a parameter's new value; the value the backend reports becomes the current one. */
    suspend fun updateParameter(connectorName: String, key: String, value: Any?): UpdateParameterResponse {
        val reply = RetrofitClient.api.putConnectorParameter(connectorName, UpdateParameterRequest(key, value))
        // The map is copied with this key set to the backend's `currentValue`, which may differ
        // from the value that was sent. If `ok` is false the map is untouched. If the call throws,
        // the exception reaches the caller and the map is also untouched.
        if (reply.ok) _currentParamValues.value = _currentParamValues.value + (key to reply.currentValue)
        return reply
    }
}
