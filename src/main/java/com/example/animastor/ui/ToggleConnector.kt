package com.example.animastor.ui

import android.util.Log
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.ConnectorStatusRequest
import kotlinx.coroutines.CoroutineScope

internal class ToggleConnector(
    private val name: String,
    private val status: Boolean,
    private val fragment: WorkflowTypeListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Log.d("WorkflowTypeList", "Toggling connector '$name': enabled=$status")
            RetrofitClient.api.putConnectorStatus(
                name,
                ConnectorStatusRequest(status)
            )
            fragment.refreshWorkflows()
        } catch (e: Exception) {
            Log.e("WorkflowTypeList", "Failed to toggle connector '$name'", e)
            fragment.refreshWorkflows()
        }
    }
}
