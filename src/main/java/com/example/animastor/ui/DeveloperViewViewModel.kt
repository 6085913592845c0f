package com.example.animastor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.animastor.network.RetrofitClient
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A workflow as a developer sees it: the graph's JSON and every binding as a table row. */
class DeveloperViewViewModel : ViewModel() {
    data class BindingTableRow(val section: String, val key: String, val nodeId: String, val field: String)

    private val _loading = MutableStateFlow(false)
    private val _json = MutableStateFlow<String?>(null)
    private val _rows = MutableStateFlow<List<BindingTableRow>>(emptyList())
    private val _error = MutableStateFlow<String?>(null)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    val json: StateFlow<String?> = _json.asStateFlow()
    val rows: StateFlow<List<BindingTableRow>> = _rows.asStateFlow()
    val error: StateFlow<String?> = _error.asStateFlow()

    fun load(connectorName: String) {
        viewModelScope.launch {
            _loading.value = true
            try {
                val d = RetrofitClient.api.getConnector(connectorName)
                _json.value = GsonBuilder().setPrettyPrinting().create().toJson(d.workflow)
                _rows.value = listOf("inputs" to d.inputs, "outputs" to d.outputs, "parameters" to d.parameters).flatMap { (section, list) ->
                    list.map { BindingTableRow(section, it.key, it.nodeId.orEmpty(), it.field.orEmpty()) }
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Could not load the workflow"
            }
            _loading.value = false
        }
    }

    companion object { val factory: ViewModelProvider.Factory = viewModelFactory { initializer { DeveloperViewViewModel() } } }
}
