/*
 * Holds the connectors of every layer, fetched in one call per `load`, together with the currently
 * selected layer. `workflows` derives that layer's list eagerly. `activeConnectors` and
 * `activeCount` give per-layer views of the enabled ones. The model is created through `factory`
 * and shared at activity scope between the manager screen and the list screens. `load` sets the
 * selection first and then replaces the list when the fetch succeeds.
 */
package com.example.animastor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.ConnectorSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The workflow connectors of all layers (activity-scoped: the manager and a layer's list share it). */
class WorkflowManagerViewModel : ViewModel() {
    /**
     * The full list across all layers, replaced as a whole by each successful load.
     */
    private val connectors = MutableStateFlow<List<ConnectorSummary>>(emptyList())
    /**
     * While this is null, `workflows` keeps only connectors whose type equals null.
     */
    private val selectedType = MutableStateFlow<String?>(null)
    private val _error = MutableStateFlow<String?>(null)
    private val _loading = MutableStateFlow(false)
    val error: StateFlow<String?> = _error.asStateFlow()
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** The selected layer's workflows, enabled or not. */
    val workflows: StateFlow<List<ConnectorSummary>> = combine(connectors, selectedType) { list, type -> list.filter { it.type == type } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The enabled workflows of [type] and their count. */
    fun activeConnectors(type: String): Flow<List<ConnectorSummary>> = connectors.map { l -> l.filter { it.type == type && it.enabled } }
    fun activeCount(type: String): Flow<Int> = activeConnectors(type).map { it.size }

    /** Reloads every layer's connectors; [type] becomes the selected layer. */
    fun load(type: String? = selectedType.value) {
        selectedType.value = type
        viewModelScope.launch {
            _loading.value = true
            try {
                // Passing null fetches every layer at once. Filtering by layer happens locally.
                connectors.value = RetrofitClient.api.getConnectors(null)
                _error.value = null
            } catch (e: Exception) {
                // On failure the previous list is kept and only the message is set.
                _error.value = e.message ?: "Could not load workflows"
            }
            _loading.value = false
        }
    }

    /**
     * Builds the model with no arguments for `activityViewModels`.
     */
    companion object { val factory: ViewModelProvider.Factory = viewModelFactory { initializer { WorkflowManagerViewModel() } } }
}
