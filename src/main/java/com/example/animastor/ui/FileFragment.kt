/*
 * Hosts the File tab: its cards open the library, create a blank book or import a text file, and
 * its buttons ask the system for a save location and then launch an export coroutine for the
 * chosen URI. doExport runs an export through a cache temp file while raising the shared
 * isExporting flag. Button and status updates come from collectors that FileStateObserver starts
 * on the view lifecycle. Those collectors read binding, hasSwitchedToPlay and the activity-scoped
 * GenerateViewModel held here.
 */
package com.example.animastor.ui

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentFileBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The File tab: create or import a book, export the current one four ways, open the library. */
class FileFragment : Fragment(R.layout.fragment_file) {
    val viewModel: GenerateViewModel by activityViewModels { GenerateViewModel.factory }
    /**
     * Non-null only between onViewCreated and onDestroyView, so collectors and setProgress check
     * it before touching views.
     */
    var binding: FragmentFileBinding? = null
    /**
     * FileStateObserver sets this on the first navigation event, and this code never resets it, so
     * later events do not switch tabs again for this fragment instance.
     */
    var hasSwitchedToPlay = false
    /**
     * Only the video button changes this, setting it to "video" just before it opens the generic
     * document picker.
     */
    var pendingExportType = "book"

    /**
     * Result launchers are registered as fields because registerForActivityResult must be called
     * before the fragment starts. A null URI means the picker was cancelled.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) importFile(uri)
    }
    /**
     * Exports run in lifecycleScope rather than the view's scope, so destroying the view does not
     * cancel a running export.
     */
    private val saveBookLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) lifecycleScope.launch(block = SaveBookExport(this, viewModel.bookId, uri))
    }
    private val saveAudioLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("audio/wav")) { uri ->
        if (uri != null) lifecycleScope.launch(block = SaveAudioExport(this, viewModel.bookId, viewModel.buildId, uri))
    }
    private val saveStoryboardLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) lifecycleScope.launch(block = SaveStoryboardExport(this, viewModel.bookId, viewModel.buildId, uri))
    }
    private val saveDocumentLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        if (uri != null) lifecycleScope.launch(block = SavePendingExport(this, viewModel.bookId, viewModel.buildId, uri))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentFileBinding.bind(view)
        binding = b
        b.libraryCard.setOnClickListener { (requireActivity() as MainActivity).openScreen(LibraryFragment()) }
        b.createCard.setOnClickListener { viewModel.createBlankBook("") }
        b.importCard.setOnClickListener { importLauncher.launch("text/plain") }
        b.downloadBookButton.setOnClickListener { saveBookLauncher.launch("${viewModel.bookId}.txt") }
        b.downloadAudioButton.setOnClickListener { saveAudioLauncher.launch("${viewModel.bookId}.wav") }
        b.downloadStoryboardButton.setOnClickListener { saveStoryboardLauncher.launch("${viewModel.bookId}-storyboard.json") }
        b.downloadVideoButton.setOnClickListener {
            pendingExportType = "video"
            saveDocumentLauncher.launch("${viewModel.bookId}-video")
        }
        observeState()
    }

    private fun observeState() {
        // These collectors stop when the view is destroyed, so they never outlive the binding they
        // update.
        viewLifecycleOwner.lifecycleScope.launch(block = FileStateObserver(this))
    }

    /** Reads the picked .txt file and hands it to the import; a refused file ends as the status text's error. */
    fun importFile(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The name falls back from the provider's display name to the URI's last path segment,
        // then to "book.txt". An unopenable stream gives an empty byte array.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "book.txt"
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
        viewModel.importTxt(name, bytes)
    }

    /** Streams the [type] export of the book into [uri] with progress, then tells the saved or failed message. */
    suspend fun doExport(bookId: String, buildId: String, uri: Uri, type: String) {
        viewModel.setExportProgress(0f)
        // Raising the flag makes ExportRunningCollector disable every download button and stops
        // FileStateObserver from overwriting the status text.
        viewModel.isExporting.value = true
        // For type "video" the staging file is "export-video.tmp" in the cache directory.
        val temp = withContext(Dispatchers.IO, ExportTempFile(this, "export-$type.tmp"))
        val message = try {
            withContext(Dispatchers.IO, StreamExportToUri(type, this, bookId, buildId, temp, uri))
            getString(R.string.export_saved)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            getString(R.string.download_failed, e.message ?: e.toString())
        } finally {
            temp.delete()
            viewModel.isExporting.value = false
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** The storyboard, audio and video exports need a built book with a scene ready and no export running. */
    fun canExportScenes(state: GenUiState): Boolean {
        // Example: a blank build id makes this false even while a scene is playing.
        val hasBook = viewModel.bookId.isNotBlank() && viewModel.buildId.isNotBlank()
        val sceneReady = state.phase == PlayerPhase.SCENE_READY || state.phase == PlayerPhase.PLAYING
        return !viewModel.isExporting.value && hasBook && sceneReady
    }

    fun setProgress(progress: Float) {
        val b = binding ?: return
        // Progress is a 0..1 fraction truncated to whole percent, so 0.375 shows 37.
        val percent = (progress * 100).toInt()
        b.progressBar.isIndeterminate = false
        b.progressBar.progress = percent
        b.progressBar.visibility = View.VISIBLE
        b.statusText.visibility = View.VISIBLE
        b.statusText.text = getString(R.string.export_progress, percent)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
