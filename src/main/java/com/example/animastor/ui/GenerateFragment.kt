/*
 * Drives the generation screen for four layers: vbook, audio, image and video. Each layer switch
 * reports its state to the shared view model and restyles its header. Each generate button opens a
 * scope dialog and then starts a run, whose result is passed on only while the view exists. Three
 * view-model flows are collected on the view's lifecycle scope, and `uiState` is drawn into
 * progress rows that are inflated once and cached by container or task name. `onDestroyView`
 * clears the binding and those caches together, so the next view starts empty.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.*
import com.example.animastor.repository.BookData
import kotlinx.coroutines.launch

private const val TAG = "GenerateFragment"

/** Generate tab: layer switches, generation of a layer for a scope, and the progress of the runs. */
class GenerateFragment : Fragment(R.layout.fragment_generate) {
    /**
     * `activityViewModels` gives this fragment the activity's `GenerateViewModel` instance, built
     * by its factory, so run state outlives this fragment's view.
     */
    val viewModel: GenerateViewModel by activityViewModels { GenerateViewModel.factory }
    /**
     * Set only between `onViewCreated` and `onDestroyView`; `updatePositionBar` returns early
     * while it is null.
     */
    private var binding: FragmentGenerateBinding? = null
    /**
     * Null until `loadBook` succeeds; until then the position bar shows raw chapter and scene ids
     * and a unit count of 0.
     */
    private var book: BookData? = null
    /**
     * One progress row per container list, created on first use by `workerRow` and kept until the
     * view is destroyed.
     */
    private val rows = HashMap<LinearLayout, ItemWorkerProgressBinding>()
    /**
     * Analysis panel and its overall row, inflated together on the first analysis update and
     * reused afterwards.
     */
    private var panel: Pair<ViewAnalysisPanelBinding, ItemAnalysisOverallRowBinding>? = null
    /**
     * Analysis task rows keyed by task name; each render drops rows whose names are no longer
     * reported.
     */
    private val taskRows = HashMap<String, ItemAnalysisTaskRowBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentGenerateBinding.bind(view)
        binding = b
        // Stop and settings buttons are hidden, and no handlers are attached to them.
        for (unused in listOf(b.stopVBookButton, b.stopAudioButton, b.stopImageButton, b.stopVideoButton,
            b.vbookSettingsButton, b.audioSettingsButton, b.imageSettingsButton, b.videoSettingsButton)) unused.visibility = View.GONE
        (b.generateAllButton.parent as View).visibility = View.GONE

        // Builds one switch listener per layer, which pushes the checked state to the view model
        // and recolours that layer's header.
        fun listener(layer: String, row: View, accent: View, label: TextView) = CompoundButton.OnCheckedChangeListener { _, checked ->
            viewModel.setLayerEnabled(layer, checked)
            updateHeaderPanelStyle(row, accent, label, checked)
        }
        val collector = LayerTogglesCollector(this, b,
            listener("vbook", b.vbookHeaderRow, b.vbookAccentBar, b.vbookLabel),
            listener("audio", b.audioHeaderRow, b.audioAccentBar, b.audioLabel),
            listener("image", b.imageHeaderRow, b.imageAccentBar, b.imageLabel),
            listener("video", b.videoHeaderRow, b.videoAccentBar, b.videoLabel))
        // Collectors run on the view lifecycle scope, so they stop with the view and never render
        // into a cleared binding.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { viewModel.layersReady.collect(collector) }
        scope.launch { viewModel.playbackPrepared.collect(GenerateBookReloadCollector(this@GenerateFragment)) }
        // Every state emission re-renders, updating cached rows in place rather than adding new
        // ones.
        scope.launch { viewModel.uiState.collect { render(b, it) } }

        b.generateVBookButton.setOnClickListener { onGenerateVBookClicked() }
        b.generateAudioButton.setOnClickListener { onGenerateAudioClicked() }
        b.generateImageButton.setOnClickListener { onGenerateImageClicked() }
        b.generateVideoButton.setOnClickListener { onGenerateVideoClicked() }
        observePosition()
    }

    override fun onDestroyView() {
        // Releases the binding and every cached row binding so nothing keeps the destroyed views;
        // `onViewCreated` rebuilds them.
        binding = null
        rows.clear(); taskRows.clear(); panel = null
        super.onDestroyView()
    }

    private fun observePosition() {
        // The observer object itself is passed as the coroutine body and runs on the view
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch(block = GeneratePositionObserver(this))
    }

    /**
     * The vbook start builds its own toast: only `Started` and `Failed` show text, and any other
     * result returns from the callback silently.
     */
    private fun onGenerateVBookClicked() = showScopeDialog { scope, chId, scId ->
        viewModel.startGeneration("vbook", scope, chId, scId, whileShown { result ->
            val text = when (result) {
                is GenerateViewModel.GenerationResult.Started -> getString(R.string.generate_started_vbook)
                is GenerateViewModel.GenerationResult.Failed -> getString(R.string.generate_start_failed, result.message)
                else -> return@whileShown
            }
            // `requireContext` is reached only through `whileShown`, which calls this only while
            // the view exists.
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        })
    }

    private fun onGenerateAudioClicked() = showScopeDialog { scope, chId, scId ->
        viewModel.startGeneration("audio", scope, chId, scId, whileShown(GenerationResultToast(this, R.string.progress_label_audio)))
    }

    private fun onGenerateImageClicked() = showScopeDialog { scope, chId, scId ->
        viewModel.startGeneration("image", scope, chId, scId, whileShown(GenerationResultToast(this, R.string.progress_label_image)))
    }

    private fun onGenerateVideoClicked() = showScopeDialog { scope, chId, scId ->
        viewModel.startGeneration("video", scope, chId, scId, whileShown(GenerationResultToast(this, R.string.progress_label_video)))
    }

    /** Hands a start's result to [onResult] only while this screen is shown; the run goes on either way. */
    private fun whileShown(onResult: (GenerateViewModel.GenerationResult) -> Unit): (GenerateViewModel.GenerationResult) -> Unit =
        { result -> if (view != null) onResult(result) }

    /** Asks for the scope (current scene by default when a scene is chosen); Start hands it to [onStart]. */
    private fun showScopeDialog(onStart: (String, String?, String?) -> Unit) {
        // The position is read once, when the dialog opens; later changes affect neither the
        // default choice nor what Start receives.
        val pos = SharedPositionManager.current.value
        val db = DialogGenerateScopeBinding.inflate(layoutInflater)
        // The default scope is the current scene when a scene is set, otherwise the whole book.
        db.scopeGroup.check(if (pos.sceneId != null) R.id.scopeCurrentScene else R.id.scopeWholeBook)
        val dlg = AlertDialog.Builder(requireContext())
            .setTitle(R.string.generate_dialog_title)
            .setView(db.root)
            .setPositiveButton(R.string.dialog_start, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dlg.setOnShowListener {
            // `getButton` is called inside the show listener because the button is available once
            // the dialog is shown.
            dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { ScopeDialogConfirm(db, pos, onStart)(dlg) }
        }
        dlg.show()
    }

    fun updatePositionBar(pos: ActivePosition) {
        val bar = binding?.positionBar ?: return
        // The lookups use the loaded book; a missing chapter or scene falls back to its id in the
        // label.
        val chapter = book?.chapters?.find { it.chapter_id == pos.chapterId }
        val scene = chapter?.scenes?.find { it.scene_id == pos.sceneId }
        // With a scene set, the label joins chapter, scene and unit label with " › ", for example
        // "Ch1 › Sc2 › unit".
        bar.positionLabel.text = if (pos.sceneId == null) getString(R.string.generate_no_scene_selected)
        else listOf(chapter?.title ?: pos.chapterId, scene?.title ?: pos.sceneId, pos.formatUnitLabel()).joinToString(" › ")
        // Shows 0 when the book or the scene is not found.
        bar.unitCount.text = getString(R.string.navigate_units_count, scene?.units?.size ?: 0)
    }

    /** Sets [toggle] without firing [listener], then hands the listener back. */
    fun setToggleChecked(toggle: CompoundButton, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        // Detaching first stops the programmatic change from calling `setLayerEnabled` back into
        // the view model.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = checked
        toggle.setOnCheckedChangeListener(listener)
    }

    fun updateHeaderPanelStyle(row: View, accent: View, label: TextView, enabled: Boolean) {
        val c = requireContext()
        row.setBackgroundColor(c.getColor(if (enabled) R.color.cinema_surface_variant else R.color.cinema_surface))
        accent.setBackgroundColor(c.getColor(if (enabled) R.color.cinema_primary else R.color.cinema_outline))
        label.setTextColor(c.getColor(if (enabled) R.color.cinema_text_primary else R.color.cinema_text_disabled))
    }

    /** Reloads the current book for the position bar's titles and unit count. */
    fun loadBook() {
        // A blank book id returns from `loadBook` itself, before any coroutine starts.
        val id = viewModel.bookId.ifBlank { return }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from `getBook` becomes null, leaving both `book` and the bar
            // unchanged.
            book = runCatching { viewModel.repository.getBook(id) }.getOrNull() ?: return@launch
            updatePositionBar(SharedPositionManager.current.value)
        }
    }

    /** Shows the runs: a row per layer that ran, the VBook row and its analysis panel; rows are made once and updated. */
    private fun render(b: FragmentGenerateBinding, s: GenUiState) {
        // A layer with no entry gets no row; a row already made stays, showing its last values, if
        // the entry later disappears.
        layerRow(b.audioProgressList, R.string.progress_label_audio, s.layerProgress["audio"])
        layerRow(b.imageProgressList, R.string.progress_label_image, s.layerProgress["image"])
        layerRow(b.videoProgressList, R.string.progress_label_video, s.layerProgress["video"])
        s.vbookProgress?.let { vp ->
            val row = workerRow(b.vbookProgressList)
            row.workerName.text = vp.message ?: getString(
                if (vp.stage == VBookStage.CREATING_SCENES) R.string.progress_vbook_stage_creating_scenes else R.string.progress_vbook_analyzing)
            // `sceneIndex` is zero-based and negative means none yet, so index 2 with 5 scenes
            // shows 3/5 and 60%.
            setCounts(row, if (vp.sceneIndex >= 0) vp.sceneIndex + 1 else 0, vp.scenesInWindow)
        }
        // The panel goes into the same list as the vbook row, which `workerRow` placed at index 0.
        s.analysisProgress?.let { analysisPanel(b.vbookProgressList, it) }
    }

    private fun layerRow(list: LinearLayout, label: Int, lp: LayerProgress?) {
        // Returns before creating a row when there is no progress, which is why the `lp!!` below
        // cannot fail.
        val row = workerRow(list.takeIf { lp != null } ?: return)
        // A run that is not running gets the layer label, " · " and the done string.
        row.workerName.text = if (lp!!.running) getString(label) else getString(label) + " · " + getString(R.string.generation_done)
        setCounts(row, lp.ready, lp.total)
    }

    private fun workerRow(list: LinearLayout) = rows.getOrPut(list) {
        // Inflated unattached because `addView` at index 0 puts the new row above the list's
        // existing children.
        ItemWorkerProgressBinding.inflate(layoutInflater, list, false).also {
            it.workerStopButton.visibility = View.GONE
            it.workerTimer.visibility = View.GONE
            list.addView(it.root, 0)
        }
    }

    private fun setCounts(row: ItemWorkerProgressBinding, done: Int, total: Int) {
        // Integer division with zero total guarded: 3 of 8 gives 37%.
        val pct = if (total > 0) done * 100 / total else 0
        row.workerCount.text = "$done/$total"
        row.workerPercent.text = "$pct%"
        row.workerProgressBar.progress = pct
    }

    private fun analysisPanel(list: LinearLayout, ap: AnalysisProgress) {
        val now = System.currentTimeMillis()
        // The panel is inflated attached and remembered in `panel`, with the overall row inflated
        // into its container.
        val (panel, overall) = panel ?: ViewAnalysisPanelBinding.inflate(layoutInflater, list, true).let { p ->
            p.analysisPanelTitle.setText(R.string.progress_analysis_section_title)
            (p to ItemAnalysisOverallRowBinding.inflate(layoutInflater, p.analysisOverallContainer, true)).also { panel = it }
        }
        // The percentage counts failed tasks with completed ones, but the total text shows only
        // completed: 3 done and 1 failed of 8 shows "3/8" at 50%.
        val pct = if (ap.total > 0) (ap.completed + ap.failed) * 100 / ap.total else 0
        overall.analysisOverallLabel.setText(R.string.progress_analysis_overall)
        overall.analysisOverallTotal.text = "${ap.completed}/${ap.total}"
        overall.analysisOverallPercent.text = "$pct%"
        // Elapsed time since `startedAtMs`, or 0:00 before the analysis starts.
        overall.analysisOverallTimer.text = clock(ap.startedAtMs?.let { now - it })
        overall.analysisOverallBar.progress = pct
        // `filter` copies the stale names into a new list first, so `taskRows` is changed only
        // after the walk over its keys ends.
        taskRows.keys.filter { it !in ap.tasks }.forEach { panel.analysisPanelRows.removeView(taskRows.remove(it)!!.root) }
        for (task in ap.tasks.values) {
            val row = taskRows.getOrPut(task.name) { ItemAnalysisTaskRowBinding.inflate(layoutInflater, panel.analysisPanelRows, true) }
            // Any status not listed shows as pending.
            val (icon, status) = when (task.status) {
                "done" -> "✓" to R.string.progress_analysis_status_completed
                "failed" -> "✗" to R.string.progress_analysis_status_failed
                "running" -> "…" to R.string.progress_analysis_status_running
                "cancelled" -> "–" to R.string.progress_analysis_status_cancelled
                else -> "•" to R.string.progress_analysis_status_pending
            }
            // Only done and failed count as finished; running tasks show 0%, since the bar has no
            // intermediate value.
            val finished = task.status == "done" || task.status == "failed"
            row.analysisStatusIcon.text = icon
            // Turns a name like "scene_split" into "Scene split".
            row.analysisName.text = task.name.replaceFirstChar { it.uppercase() }.replace('_', ' ')
            row.analysisStatus.setText(status)
            row.analysisPercent.text = if (finished) "100%" else "0%"
            row.analysisBar.progress = if (finished) 100 else 0
            // Finished tasks show `durationMs`; others show time since start; with neither it
            // shows 0:00.
            row.analysisTimer.text = clock(task.durationMs ?: task.startedAtMs?.let { now - it })
            row.analysisError.text = task.error
            row.analysisError.visibility = if (task.error != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Truncates to whole seconds with unbounded minutes: 125000 ms gives "2:05" and 3725000 ms
     * gives "62:05".
     */
    private fun clock(ms: Long?): String = (ms ?: 0L).div(1000).let { "%d:%02d".format(it / 60, it % 60) }
}
