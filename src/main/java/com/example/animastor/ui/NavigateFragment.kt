/*
 * Lists the current book's chapters and scenes, plus the units of the scene at the shared
 * position, and shows that position in a bar. loadBook fetches the book, then rebuilds the bar and
 * the list from it. onViewCreated starts the position and generation-completion observers before
 * the first load. Choosing a row moves the shared position and seeks playback there. All view
 * access goes through a nullable binding, so results that arrive after the view is destroyed
 * change nothing on screen.
 */
package com.example.animastor.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.R
import com.example.animastor.databinding.FragmentNavigateBinding
import com.example.animastor.repository.BookData
import com.example.animastor.repository.ReorderChapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Navigate tab: the current book's chapters and scenes, with the units of the current scene; choosing a row
 * moves the shared position and playback there. The position bar shows where the book stands.
 */
class NavigateFragment : Fragment(R.layout.fragment_navigate) {
    val viewModel: GenerateViewModel by activityViewModels { GenerateViewModel.factory }
    val playbackViewModel: PlaybackViewModel by activityViewModels { PlaybackViewModel.factory }
    private var binding: FragmentNavigateBinding? = null
    private var book: BookData? = null
    private var loadJob: Job? = null
    /**
     * Chapter reordering is discarded; rows can only be chosen.
     */
    private val adapter = StructureAdapter(IgnoreChapterReorder, ::choose)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentNavigateBinding.bind(view).also { it.structureList.adapter = adapter }
        observePosition()
        observeGenerationCompletion()
        loadBook()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun observePosition() {
        viewLifecycleOwner.lifecycleScope.launch(block = NavigatePositionObserver(this))
    }

    private fun observeGenerationCompletion() {
        viewLifecycleOwner.lifecycleScope.launch(block = GenerationCompletionObserver(this))
    }

    fun updatePositionBar(pos: ActivePosition) {
        val bar = binding?.positionBar ?: return
        val chapter = book?.chapters?.find { it.chapter_id == pos.chapterId }
        val scene = chapter?.scenes?.find { it.scene_id == pos.sceneId }
        // Without a chapter, the bar says there is no position. Otherwise the chapter, scene and
        // unit parts are joined with ›, each falling back to its id when the book lacks it.
        bar.positionLabel.text = if (pos.chapterId == null) getString(R.string.navigate_no_position) else listOfNotNull(
            chapter?.title ?: pos.chapterId,
            pos.sceneId?.let { scene?.title ?: it },
            pos.unitId?.let { getString(R.string.navigate_unit, pos.formatUnitLabel()) },
        ).joinToString(" › ")
        // Counts the units of the found scene, or 0 when the book or scene is not loaded.
        bar.unitCount.text = getString(R.string.navigate_units_count, scene?.units?.size ?: 0)
    }

    /** The rows for the book and position now: chapters, their scenes, and the units of the current scene. */
    fun rebuildStructure() {
        val b = binding ?: return
        val pos = SharedPositionManager.current.value
        val rows = mutableListOf<Row>()
        book?.chapters?.forEach { ch ->
            val chId = ch.chapter_id ?: return@forEach
            // A chapter row points at its first scene, or at null if the chapter has no scenes.
            rows += Row(0, ch.title ?: chId, chId, ch.scenes.firstOrNull()?.scene_id)
            for (sc in ch.scenes) {
                // A scene row is selected only when the position is on the scene itself, not on
                // one of its units.
                rows += Row(1, sc.title ?: sc.scene_id.orEmpty(), chId, sc.scene_id, selected = sc.scene_id == pos.sceneId && pos.unitId == null)
                // Only the current scene expands into unit rows, each carrying its index for
                // navigateTo.
                if (sc.scene_id != pos.sceneId) continue
                sc.units.forEachIndexed { i, u ->
                    rows += Row(2, u.text ?: u.unit_id.orEmpty(), chId, sc.scene_id, u.unit_id, i, u.unit_id == pos.unitId)
                }
            }
        }
        adapter.submit(rows)
        b.emptyState.setText(if (viewModel.bookId.isBlank()) R.string.navigate_empty else R.string.empty_state_book_loaded)
        // The empty text shows only when there are no rows and nothing is loading; which text it
        // shows depends on whether a book id is set.
        b.emptyState.isVisible = rows.isEmpty() && !b.loadingIndicator.isVisible
    }

    fun loadBook() {
        val id = viewModel.bookId
        // Cancels an earlier fetch so that a slow response cannot overwrite a newer book.
        loadJob?.cancel()
        if (id.isBlank()) {
            book = null
            rebuildStructure()
            return
        }
        binding?.loadingIndicator?.isVisible = true
        binding?.emptyState?.isVisible = false
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // A failed fetch leaves book null, which yields an empty list.
            book = runCatching { viewModel.repository.getBook(id) }.getOrNull()
            binding?.loadingIndicator?.isVisible = false
            updatePositionBar(SharedPositionManager.current.value)
            rebuildStructure()
        }
    }

    /** Moves the shared position to the row, and playback with it. */
    private fun choose(row: Row) {
        SharedPositionManager.navigateTo(row.chapterId, row.sceneId, row.unitId, unitIndex = row.unitIndex)
        // The seek reads the position back after navigateTo has set it.
        playbackViewModel.seekTo(SharedPositionManager.current.value)
    }

    /** A row of the list: [level] 0 chapter, 1 scene, 2 unit. */
    data class Row(
        val level: Int, val label: String, val chapterId: String, val sceneId: String?,
        val unitId: String? = null, val unitIndex: Int = 0, val selected: Boolean = false,
    )

    /** The structure list; [onReorder] takes a new chapter order. */
    class StructureAdapter(
        val onReorder: (List<ReorderChapter>) -> Unit,
        private val onChoose: (Row) -> Unit,
    ) : RecyclerView.Adapter<StructureAdapter.Holder>() {
        private var rows: List<Row> = emptyList()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(list: List<Row>) {
            rows = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val tv = TextView(parent.context)
            tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(tv)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            val tv = holder.text
            val dp = tv.resources.displayMetrics.density
            tv.text = row.label
            // The indent grows by 20 dp per level from a 16 dp base; for example, a unit row at
            // level 2 starts 56 dp in.
            tv.setPadding(((16 + 20 * row.level) * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
            tv.textSize = if (row.level == 0) 17f else if (row.level == 1) 15f else 13f
            tv.setTypeface(null, if (row.level == 0) Typeface.BOLD else Typeface.NORMAL)
            // Selected rows use the accent color on the surface-variant background; other rows
            // have no background, and unit rows use the secondary text color.
            tv.setTextColor(tv.context.getColor(
                if (row.selected) R.color.cinema_accent else if (row.level == 2) R.color.cinema_text_secondary else R.color.cinema_text_primary
            ))
            tv.setBackgroundColor(if (row.selected) tv.context.getColor(R.color.cinema_surface_variant) else 0)
            // The listener is set again on each bind, so it always reports the row now shown at
            // this position.
            tv.setOnClickListener { onChoose(row) }
        }
    }
}
