package com.example.animastor.ui

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.example.animastor.repository.LayerConfigUpdate
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

internal class TimeoutSelectionListener(
    private val timeoutInitialized: AtomicReference<Boolean?>,
    private val timeoutField: String?,
    private val timeoutOptions: Array<Int>,
    private val fragment: WorkerSettingsFragment,
    private val defaultTimeout: Int,
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        if (timeoutInitialized.get() != true || timeoutField == null) return
        val minutes = timeoutOptions.getOrElse(pos) { defaultTimeout }
        fragment.lifecycleScope.launch { try {
            val bookId = fragment.viewModel.bookId
            if (bookId.isBlank()) return@launch
            val update = when (timeoutField) {
                "audio_timeout_minutes" -> LayerConfigUpdate(audio_timeout_minutes = minutes)
                "image_timeout_minutes" -> LayerConfigUpdate(image_timeout_minutes = minutes)
                "video_timeout_minutes" -> LayerConfigUpdate(video_timeout_minutes = minutes)
                else                    -> return@launch
            }
            fragment.viewModel.repository.putLayerConfig(bookId, update)
        } catch (_: Exception) { fragment.rebuildContent() } }
    }
}
