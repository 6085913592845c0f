/*
 * Holds the current book for the activity and its tabs: it creates or imports books, switches
 * layers, starts generation runs and reloads assets after a run ends. The current book id and
 * build id are kept in shared preferences, so init reopens the saved book on the next start.
 * Making a book current resets its layer switches, fetches them in the background and restarts the
 * single reader of that book's server-sent progress events. Those events are applied on the main
 * thread to uiState. startGeneration sets uiState's per-layer progress and generation status
 * before its request is sent.
 */
package com.example.animastor.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.animastor.network.ProgressEvent
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.BookRepository
import com.example.animastor.repository.DiffSummary
import com.example.animastor.repository.GenerateRequest
import com.example.animastor.repository.LayerConfigUpdate
import com.example.animastor.repository.SceneRef
import com.example.animastor.repository.sceneRefs
import com.example.animastor.util.MediaDecoder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/** The current book, its layers, generation and import, shared by the activity and its tabs. */
class GenerateViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * One-shot tab switch requests sent through navigationEvent; NavigateToEdit carries a short
     * reason string.
     */
    sealed class NavigationEvent {
        object NavigateToGenerate : NavigationEvent()
        object NavigateToPlay : NavigationEvent()
        data class NavigateToEdit(val reason: String) : NavigationEvent()
    }

    /**
     * What startGeneration reports to its callback: either the backend accepted the run, or a
     * message saying why it did not.
     */
    sealed class GenerationResult {
        object Started : GenerationResult()
        data class Failed(val message: String) : GenerationResult()
    }

    /**
     * What a playback screen needs to show one build of a book; refreshAssetsState sends it with
     * softRefresh set to true.
     */
    data class PlaybackPreparation(
        val bookId: String,
        val buildId: String,
        val scenes: List<SceneRef>,
        val coverImage: Bitmap?,
        val softRefresh: Boolean = false,
    )

    private val prefs = app.getSharedPreferences(RetrofitClient.PREFS, Context.MODE_PRIVATE)
    val repository = BookRepository()

    var bookId: String = ""
        private set
    var buildId: String = ""
        private set

    internal val _uiState = MutableStateFlow(GenUiState())
    val uiState: StateFlow<GenUiState> = _uiState

    /**
     * Events emitted while nobody collects are lost; the extra buffer of four lets emit return
     * without waiting on slow collectors.
     */
    private val _navigationEvent = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 4)
    val navigationEvent: SharedFlow<NavigationEvent> = _navigationEvent

    /**
     * Replays the latest preparation to each new collector, so a tab opened after a load still
     * gets the current book.
     */
    internal val _playbackPrepared = MutableSharedFlow<PlaybackPreparation>(replay = 1, extraBufferCapacity = 4)
    val playbackPrepared: SharedFlow<PlaybackPreparation> = _playbackPrepared

    val isExporting = MutableStateFlow(false)
    val exportProgress = MutableStateFlow(0f)
    fun setExportProgress(progress: Float) {
        exportProgress.value = progress
    }

    /** Whether the backend's import_complete event has arrived for the running import. */
    @Volatile internal var _importCompleteReceived = false

    /**
     * Null while the current book's layer config is loading; during that time the getters below
     * report vbook as off and the other layers as on.
     */
    private val _layers = MutableStateFlow<LayerConfigUpdate?>(null)
    /** True once the book's layer switches are known. */
    val layersReady: StateFlow<Boolean> = _layers.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    fun vbookEnabled(): Boolean = _layers.value?.vbook_enabled ?: false
    fun audioEnabled(): Boolean = _layers.value?.audio_enabled ?: true
    val imageEnabled: Boolean get() = _layers.value?.image_enabled ?: true
    fun videoEnabled(): Boolean = _layers.value?.video_enabled ?: true

    private val _dirty = MutableStateFlow(DiffSummary())
    val dirtySummary: Flow<DiffSummary> = _dirty

    private var eventsJob: Job? = null

    /**
     * Restores the book saved by setCurrentBook, with its last build id, then runs the session
     * restore for it.
     */
    init {
        val saved = prefs.getString(KEY_BOOK, null)
        if (!saved.isNullOrBlank()) {
            setCurrentBook(saved, prefs.getString(KEY_BUILD, "") ?: "")
            viewModelScope.launch { RestoreBookSession(this@GenerateViewModel, saved).run() }
        }
    }

    /** Makes [id] the current book: kept for the next start, its layers loaded, its progress events followed. */
    private fun setCurrentBook(id: String, build: String) {
        bookId = id
        buildId = build
        prefs.edit().putString(KEY_BOOK, id).putString(KEY_BUILD, build).apply()
        // Reset first so that layersReady drops to false and the switches wait for the new book's
        // config.
        _layers.value = null
        // A failed fetch still ends loading with a default LayerConfigUpdate, so layersReady turns
        // true either way.
        viewModelScope.launch { _layers.value = runCatching { repository.getLayerConfig(id) }.getOrNull() ?: LayerConfigUpdate() }
        followProgressEvents(id)
    }

    /** The saved book is not reopened at the next start. */
    fun forgetSavedBook() {
        prefs.edit().remove(KEY_BOOK).remove(KEY_BUILD).apply()
    }

    fun persistBuildId(id: String) {
        buildId = id
        prefs.edit().putString(KEY_BUILD, id).apply()
    }

    /**
     * Decodes the image of the scene's first storyboard unit; any exception along the way yields
     * null.
     */
    suspend fun loadCoverBitmap(chId: String, scId: String): Bitmap? = runCatching {
        val unit = repository.getStoryboard(bookId, chId, scId, buildId).ius.firstOrNull()?.unit_id
        MediaDecoder.decodeBitmap(repository.getIuImage(bookId, chId, scId, unit, buildId))
    }.getOrNull()

    /** Creates a blank book, makes it current and asks for the Edit tab. */
    fun createBlankBook(title: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(phase = PlayerPhase.LOADING_BOOK, errorMessage = null) }
            try {
                val created = repository.createBook(title)
                setCurrentBook(created.book_id, created.build_id ?: "")
                RestoreBookSession(this@GenerateViewModel, created.book_id).run()
                _uiState.update { it.copy(phase = PlayerPhase.IDLE, bookTitle = title) }
                // Emitted only after RestoreBookSession has run for the new book and the title is
                // set.
                _navigationEvent.emit(NavigationEvent.NavigateToEdit("blank_book_created"))
            } catch (e: Exception) {
                _uiState.update { it.copy(phase = PlayerPhase.IDLE, errorMessage = e.message ?: "error") }
            }
        }
    }

    /**
     * Sends a .txt book to the backend; its import progress events fill importProgressMessages
     * until import_complete, then the book becomes current and the Play tab opens.
     */
    fun importTxt(fileName: String, bytes: ByteArray) {
        // Checked before any coroutine starts. The file is refused if it is empty, larger than
        // MAX_IMPORT_BYTES, or contains a zero byte. For example, a 6 MiB file stops here with an
        // error and phase IDLE.
        val error = when {
            bytes.isEmpty() -> "The file is empty"
            bytes.size > MAX_IMPORT_BYTES -> "The file is too large"
            bytes.any { it == 0.toByte() } -> "The file is not a text file"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(phase = PlayerPhase.IDLE, errorMessage = error) }
            return
        }
        viewModelScope.launch {
            // Cleared before the request, so a completion seen for an earlier import cannot end
            // the wait below.
            _importCompleteReceived = false
            _uiState.update { it.copy(phase = PlayerPhase.IMPORTING_TXT, errorMessage = null, importProgressMessages = emptyList()) }
            try {
                val created = repository.importBook(fileName, String(bytes, Charsets.UTF_8))
                setCurrentBook(created.book_id, created.build_id ?: "")
                // Polls every 50 ms until the flag is set for import_complete. Those events come
                // from the stream that setCurrentBook has just started, so the book must become
                // current before this wait.
                while (!_importCompleteReceived) delay(50)
                RestoreBookSession(this@GenerateViewModel, created.book_id).run()
                _navigationEvent.emit(NavigationEvent.NavigateToPlay)
            } catch (e: Exception) {
                _uiState.update { it.copy(phase = PlayerPhase.IDLE, errorMessage = e.message ?: "error") }
            }
        }
    }

    /** Switches a layer on or off for the current book; the backend keeps it. */
    fun setLayerEnabled(layer: String, enabled: Boolean) {
        // Each update carries only the switched layer's field; any layer name other than vbook,
        // audio or image is treated as video.
        val update = when (layer) {
            "vbook" -> LayerConfigUpdate(vbook_enabled = enabled)
            "audio" -> LayerConfigUpdate(audio_enabled = enabled)
            "image" -> LayerConfigUpdate(image_enabled = enabled)
            else -> LayerConfigUpdate(video_enabled = enabled)
        }
        // With no current book, nothing is sent.
        val id = bookId.ifBlank { return }
        // The backend's reply replaces the cached config; a failed request leaves the old switch
        // states in place.
        viewModelScope.launch { runCatching { _layers.value = repository.putLayerConfig(id, update) } }
    }

    /** Starts [layer] for the scope; [onResult] hears whether the backend took it. */
    fun startGeneration(layer: String, scope: String, chapterId: String?, sceneId: String?, onResult: (GenerationResult) -> Unit) {
        // State from before the optimistic update below, used to restore this layer if the start
        // fails.
        val before = _uiState.value
        // Marked running before the request, so a quick generation_complete finds the run.
        _uiState.update {
            it.copy(
                generationStatus = GenerationStatus.RUNNING,
                layerProgress = it.layerProgress + (layer to LayerProgress(running = true)),
                analysisProgress = if (layer == "vbook") resetAnalysisProgress() else it.analysisProgress,
            )
        }
        viewModelScope.launch {
            val result = try {
                // Checked inside the coroutine, so a missing book still reaches onResult as
                // Failed.
                if (bookId.isBlank()) GenerationResult.Failed("No book is open")
                else {
                    val res = repository.generate(bookId, GenerateRequest(layer, scope, chapterId, sceneId))
                    if (res.ok) GenerationResult.Started else GenerationResult.Failed(res.error ?: "refused")
                }
            } catch (e: Exception) {
                GenerationResult.Failed(e.message ?: "error")
            }
            if (result is GenerationResult.Failed) {
                _uiState.update {
                    // Puts back only this layer's earlier entry, or removes it if there was none;
                    // for example, a first audio start that fails leaves no audio entry. Entries
                    // of other layers are kept.
                    val layers = it.layerProgress - layer + (before.layerProgress[layer]?.let { p -> mapOf(layer to p) } ?: emptyMap())
                    // Stays RUNNING while any other layer still runs; otherwise it returns to the
                    // status from before the call.
                    it.copy(layerProgress = layers, generationStatus = if (layers.values.any { l -> l.running }) GenerationStatus.RUNNING else before.generationStatus)
                }
            }
            // Runs on viewModelScope's main dispatcher, so the callback may touch views.
            onResult(result)
        }
    }

    /** Regenerates the enabled layers of the current scene. */
    fun regenerateFromSnapshot(chapterId: String?, sceneId: String?) {
        // Starts one run per enabled layer among audio, image and video, all scoped to the current
        // scene; vbook is not included.
        for (layer in listOf("audio", "image", "video").filter { layerOn(it) }) {
            startGeneration(layer, "current_scene", chapterId, sceneId, RegenerateFromSnapshotHandler)
        }
    }

    /**
     * Any name other than audio or image reads the video switch.
     */
    private fun layerOn(layer: String) = when (layer) {
        "audio" -> audioEnabled()
        "image" -> imageEnabled
        else -> videoEnabled()
    }

    /** Reloads the book after a run: new build id, the scene list and cover handed to playback. */
    suspend fun refreshAssetsState() {
        // Returns without emitting anything when the book cannot be fetched.
        val book = runCatching { repository.getBook(bookId) }.getOrNull() ?: return
        // A missing or blank manifest build id keeps the current one.
        book.manifest?.build_id?.takeIf { it.isNotBlank() }?.let { persistBuildId(it) }
        val scenes = book.sceneRefs()
        val cover = scenes.firstOrNull { it.sceneType == "cover" }
        // Playback gets null unless the image layer is on and a scene of type cover exists.
        val bmp = if (cover != null && imageEnabled) loadCoverBitmap(cover.chapterId, cover.sceneId) else null
        _playbackPrepared.tryEmit(PlaybackPreparation(bookId, buildId, scenes, bmp, softRefresh = true))
        // Moves to SCENE_READY only from IDLE, so a running load or import keeps its phase.
        if (scenes.isNotEmpty() && _uiState.value.phase == PlayerPhase.IDLE) {
            _uiState.update { it.copy(phase = PlayerPhase.SCENE_READY) }
        }
    }

    fun clearUnsavedChanges() {
        _dirty.value = DiffSummary()
    }

    /** Records the count of edits not yet saved. */
    fun setUnsavedChanges(summary: DiffSummary) {
        _dirty.value = summary
    }

    /** Reads the book's server-sent progress events until the book changes. */
    private fun followProgressEvents(id: String) {
        // Cancels the previous book's reader so that only one stream is read at a time.
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch(Dispatchers.IO) {
            // Reconnects 500 ms after the stream ends or fails, until the job is cancelled;
            // runCatching absorbs request and parse errors.
            while (isActive) {
                runCatching {
                    val url = RetrofitClient.baseUrl + "books/$id/events"
                    RetrofitClient.http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                        val src = resp.body?.source() ?: return@use
                        while (isActive) {
                            val line = src.readUtf8Line() ?: break
                            // Only data lines are parsed, each taken whole as one JSON event;
                            // other lines are skipped.
                            if (!line.startsWith("data:")) continue
                            val event = gson.fromJson(line.removePrefix("data:").trim(), ProgressEvent::class.java)
                            // Handled on the main thread, where onProgressEvent updates uiState
                            // and emits.
                            withContext(Dispatchers.Main) { onProgressEvent(event) }
                        }
                    }
                }
                delay(500)
            }
        }
    }

    internal fun onProgressEvent(event: ProgressEvent) {
        // The shared handler sees every event first; the cases below add the import log, layer
        // counts and the refresh after a run completes.
        ProgressEventHandler(this)(event)
        when (event.type) {
            "import" -> {
                val label = event.message ?: ImportStage.fromString(event.stage ?: "").label
                // A message from the server wins over the stage label; only the newest four labels
                // are kept.
                _uiState.update { it.copy(importProgressMessages = (it.importProgressMessages + label).takeLast(4)) }
            }
            "progress" -> _uiState.update {
                // A layer with no entry gets a running one; a null count keeps the previous ready
                // or total value.
                val old = it.layerProgress[event.layer] ?: LayerProgress(running = true)
                it.copy(layerProgress = it.layerProgress + (event.layer to old.copy(ready = event.ready ?: old.ready, total = event.total_scenes ?: old.total)))
            }
            "generation_complete" -> viewModelScope.launch {
                // Runs to its end before the finished layer's entry is marked as not running.
                StartGenerationRefreshAssets(this@GenerateViewModel).run()
                _uiState.update {
                    // Only the named layer stops. The status stays RUNNING while any other layer
                    // runs; for example, if audio finishes while video is still running, the
                    // status stays RUNNING.
                    val layers = it.layerProgress.mapValues { (k, v) -> if (k == event.layer) v.copy(running = false) else v }
                    it.copy(
                        layerProgress = layers,
                        generationStatus = if (layers.values.any { l -> l.running }) GenerationStatus.RUNNING else GenerationStatus.IDLE,
                    )
                }
            }
        }
    }

    override fun onCleared() {
        eventsJob?.cancel()
    }

    companion object {
        private const val KEY_BOOK = "book_id"
        private const val KEY_BUILD = "build_id"
        /**
         * 5 MiB, the largest text import accepted.
         */
        private const val MAX_IMPORT_BYTES = 5 * 1024 * 1024
        private val gson = Gson()

        val factory: ViewModelProvider.Factory = viewModelFactory {
            // Builds the view model from the Application in the creation extras; activity-scoped
            // lookups with this factory share one instance.
            initializer { GenerateViewModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!) }
        }
    }
}
