package com.example.animastor.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkerSettingsBinding
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.WorkerCounts
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

/** Worker counts per layer (with the user's private workers) and, per layer, the book's timeout and the prompt profile. */
class WorkerSettingsFragment : Fragment(R.layout.fragment_worker_settings) {
    val viewModel: GenerateViewModel by activityViewModels()
    private var binding: FragmentWorkerSettingsBinding? = null
    private var layer = "audio"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentWorkerSettingsBinding.bind(view).also { binding = it }
        b.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        b.workflowButton.setOnClickListener { (requireActivity() as MainActivity).openScreen(WorkflowManagerFragment()) }
        for ((button, l) in listOf(b.segAudioButton to "audio", b.segImageButton to "image", b.segVideoButton to "video")) {
            button.setOnClickListener { layer = l; rebuildContent() }
        }
        loadWorkerCounts()
        rebuildContent()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun loadWorkerCounts() {
        val b = binding ?: return
        viewLifecycleOwner.lifecycleScope.launch(block = LoadWorkerCounts(b, this))
    }

    /** One row per private worker of the user under the shared counts. */
    fun appendPrivateCountRows(b: FragmentWorkerSettingsBinding, counts: WorkerCounts) {
        if (counts.private_workers.isEmpty()) return
        val ctx = requireContext()
        val dp = DpToPx(ctx)
        b.workerCountsContainer.addView(TextView(ctx).apply {
            setText(R.string.worker_counts_my_private)
            setPadding(0, dp(12), 0, dp(4))
        })
        for (w in counts.private_workers) {
            b.workerCountsContainer.addView(TextView(ctx).apply {
                text = "${w.name} · ${w.worker_type} · ${w.status}"
                setPadding(dp(8), dp(2), 0, 0)
            })
        }
    }

    /** Shows the chosen layer's timeout (for the current book) and prompt profile; a choice made afterwards is saved, else the stored one shows again. */
    internal fun rebuildContent() {
        val b = binding ?: return
        val l = layer
        val ctx = requireContext()
        for ((button, bl) in listOf(b.segAudioButton to "audio", b.segImageButton to "image", b.segVideoButton to "video")) {
            button.backgroundTintList = ColorStateList.valueOf(ctx.getColor(if (bl == l) R.color.cinema_primary else R.color.cinema_surface_variant))
        }
        b.profileLabel.setText(when (l) {
            "audio" -> R.string.settings_audio_profile
            "image" -> R.string.settings_image_profile
            else -> R.string.settings_video_profile
        })
        val bookId = viewModel.bookId
        b.timeoutCard.visibility = if (bookId.isBlank()) View.GONE else View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            if (bookId.isNotBlank()) {
                val cfg = runCatching { viewModel.repository.getLayerConfig(bookId) }.getOrNull()
                val current = when (l) {
                    "audio" -> cfg?.audio_timeout_minutes
                    "image" -> cfg?.image_timeout_minutes
                    else -> cfg?.video_timeout_minutes
                } ?: DEFAULT_TIMEOUT
                val initialized = AtomicReference<Boolean?>(false)
                b.timeoutSpinner.adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item,
                    TIMEOUT_OPTIONS.map { getString(R.string.worker_settings_timeout_unit, it) })
                b.timeoutSpinner.onItemSelectedListener = TimeoutSelectionListener(
                    initialized, "${l}_timeout_minutes", TIMEOUT_OPTIONS, this@WorkerSettingsFragment, DEFAULT_TIMEOUT)
                b.timeoutSpinner.setSelection(TIMEOUT_OPTIONS.indexOf(current).coerceAtLeast(0), false)
                b.timeoutSpinner.post { initialized.set(true) }
                b.timeoutDefaultButton.setOnClickListener { b.timeoutSpinner.setSelection(TIMEOUT_OPTIONS.indexOf(DEFAULT_TIMEOUT)) }
            }
            val profiles = runCatching { RetrofitClient.api.getPromptProfiles() }.getOrNull()
            val choices = profiles?.available?.get(l).orEmpty()
            val initialized = AtomicReference<Boolean?>(false)
            b.profileSpinner.adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item, choices)
            b.profileSpinner.onItemSelectedListener = ProfileSelectionListener(initialized, this@WorkerSettingsFragment, l)
            b.profileSpinner.setSelection(choices.indexOf(profiles?.active?.get(l)).coerceAtLeast(0), false)
            b.profileSpinner.post { initialized.set(true) }
        }
    }

    companion object {
        val TIMEOUT_OPTIONS = arrayOf(5, 10, 15, 30, 60, 120)
        const val DEFAULT_TIMEOUT = 10
    }
}
