package com.example.animastor.ui

import android.util.Log
import android.widget.Toast
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.UpdateBindingRequest
import kotlinx.coroutines.CancellationException

/**
 * Sends the updated binding for the connector to the backend and reports the result in a toast.
 *
 * @param section The binding section
 * @param entityKey The key of the bound entity within the section
 * @param newNodeId The new nodeId to assign
 * @param field The field of the binding
 * @param connectorName The connector name
 */
internal suspend fun TabContentFragment.saveBinding(
    section: String,
    entityKey: String,
    newNodeId: String,
    field: String,
    connectorName: String
) {
    // Errors from building or sending the request are logged and shown as a long toast instead of
    // propagating; a cancellation goes on.
    try {
        val request = UpdateBindingRequest(
            section,
            entityKey,
            newNodeId,
            field
        )

        // A response with ok false is reported as a failure, not thrown.
        val response = RetrofitClient.api.putConnectorBinding(connectorName, request)
        if (response.ok) {
            Log.i("WorkflowDetails", "Binding updated: $connectorName.$section.$entityKey → nodeId=$newNodeId")
            Toast.makeText(requireContext(), "Binding updated", Toast.LENGTH_SHORT).show()
        } else {
            Log.w("WorkflowDetails", "Failed to update binding: ${response.error}")
            // Falls back to a generic message when the response has no error text.
            Toast.makeText(requireContext(), response.error ?: "Failed to update binding", Toast.LENGTH_LONG).show()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("WorkflowDetails", "Error updating binding", e)
        Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
