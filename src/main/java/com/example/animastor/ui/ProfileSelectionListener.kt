/*
 * Spinner listener that sends the chosen profile for one worker type to the server. It ignores
 * every selection until the shared flag holds true; null and false both count as not ready. A
 * failed update makes the fragment rebuild its content.
 */
package com.example.animastor.ui

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.UpdateProfileRequest
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

internal class ProfileSelectionListener(
    private val profileInitialized: AtomicReference<Boolean?>,
    private val fragment: WorkerSettingsFragment,
    private val workerType: String,
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        if (profileInitialized.get() != true) return
        val selected = p?.getItemAtPosition(pos)?.toString() ?: return
        fragment.lifecycleScope.launch { try {
            RetrofitClient.api.putConnectorProfile(UpdateProfileRequest(workerType, selected))
        } catch (_: Exception) { fragment.rebuildContent() } }
    }
}
