/*
 * Runs book playback as one coroutine that walks sceneQueue. Each scene's data comes from
 * preloadCache or from a retried fetch. Each unit then becomes currentItem for its duration while
 * uiState tracks the phase and position. A separate preload job fills preloadCache for the next
 * scenes, keyed by build id. preparePlayback resets everything. refreshContent merges a changed
 * scene list while keeping the current scene. seekTo passes an outside position to the loop
 * through pendingExternalSeek. Pausing sets a flag that the loop polls; it does not cancel the
 * loop, so the loop keeps its place.
 */
package com.example.animastor.ui

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.animastor.repository.BookRepository
import com.example.animastor.repository.SceneRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Plays the book scene by scene: the scene queue, its preloaded data and the unit shown now. */
class PlaybackViewModel : ViewModel() {
    val repository = BookRepository()
    var bookId: String = ""
    var buildId: String = ""
    var currentIndex: Int = 0
    /** "chapterId:sceneId" keys in reading order. */
    val sceneQueue: MutableList<String> = mutableListOf()
    /** Keyed "buildId_sceneKey". */
    val preloadCache: MutableMap<String, PreloadedScene> = java.util.concurrent.ConcurrentHashMap()
    /**
     * tryEmit never suspends; a key emitted while 16 are still waiting for slow subscribers is
     * lost.
     */
    val preloadCompleted = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val _uiState = MutableStateFlow(PlaybackUiState())
    val uiState: StateFlow<PlaybackUiState> = _uiState
    /** A position chosen elsewhere, to start from when its scene plays. */
    var pendingExternalSeek: ActivePosition? = null

    /** The scene playing now, as its key and data. */
    val currentScene = MutableStateFlow<Pair<String, PreloadedScene>?>(null)
    /** The unit shown now. */
    val currentItem = MutableStateFlow<IuImageItem?>(null)

    private var playJob: Job? = null
    private var preloadJob: Job? = null
    private var seekJob: Job? = null
    /**
     * The play loop reads this flag every 50 ms. pause only sets it and leaves playJob running.
     */
    @Volatile private var paused = false

    suspend fun fetchIuSequence(chId: String, scId: String): List<IuImageItem> {
        val storyboard = repository.getStoryboard(bookId, chId, scId, buildId)
        return coroutineScope { FetchIuImages(storyboard, this@PlaybackViewModel, chId, scId)(this) }
    }

    suspend fun fetchSceneData(sceneKey: String): PreloadedScene =
        coroutineScope { FetchSceneData(sceneKey, this@PlaybackViewModel)(this) }

    /** Starts a new queue from the book's scenes. */
    fun preparePlayback(bookId: String, buildId: String, scenes: List<SceneRef>) {
        // The running play and preload jobs are cancelled before the queue and cache they read are
        // replaced.
        stop()
        this.bookId = bookId
        this.buildId = buildId
        sceneQueue.clear()
        // Keys are "chapterId:sceneId"; playFromCurrent splits them back at the first colon.
        sceneQueue.addAll(scenes.map { "${it.chapterId}:${it.sceneId}" })
        currentIndex = 0
        preloadCache.clear()
        currentScene.value = null
        currentItem.value = null
        // An empty scene list leaves the phase IDLE, which disables the play button.
        _uiState.update { it.copy(phase = if (sceneQueue.isEmpty()) PlayerPhase.IDLE else PlayerPhase.SCENE_READY) }
        // Offset 0 includes the scene at currentIndex itself.
        preloadAhead(0)
    }

    /** Takes a changed book without stopping: deleted scenes leave the queue, new ones join it. */
    fun refreshContent(bookId: String, buildId: String, scenes: List<SceneRef>) {
        // A different book takes the full reset path; the return only ends this method after it.
        if (bookId != this.bookId) return preparePlayback(bookId, buildId, scenes)
        val keys = scenes.map { "${it.chapterId}:${it.sceneId}" }
        // Remembered before the queue changes, so playback can stay on the same scene.
        val current = sceneQueue.getOrNull(currentIndex)
        removeDeletedScenesFromQueue(keys)
        // Each new key is inserted at its index in the new list, capped at the queue end. For
        // example, new list [a,b,c] and queue [a,c] insert b at index 1, giving [a,b,c].
        keys.forEachIndexed { i, k -> if (k !in sceneQueue) sceneQueue.add(minOf(i, sceneQueue.size), k) }
        // The index follows the remembered scene to its new place. If that scene was deleted, the
        // old index is clamped to the last entry: index 5 in a queue now of 3 becomes 2, and an
        // empty queue gives 0.
        currentIndex = current?.let { sceneQueue.indexOf(it) }?.takeIf { it >= 0 } ?: currentIndex.coerceAtMost(maxOf(0, sceneQueue.size - 1))
        // Cache keys begin with the build id, so entries for the old build could no longer be hit.
        if (buildId != this.buildId) preloadCache.clear()
        this.buildId = buildId
        // Any phase other than IDLE is left as it is, so an ongoing play continues.
        if (_uiState.value.phase == PlayerPhase.IDLE && sceneQueue.isNotEmpty()) _uiState.update { it.copy(phase = PlayerPhase.SCENE_READY) }
        preloadAhead(0)
    }

    private fun removeDeletedScenesFromQueue(keys: List<String>) {
        sceneQueue.removeAll(DeletedSceneFilter(sceneQueue.toSet() - keys.toSet()))
    }

    fun setCoverImage(bitmap: Bitmap) {
        _uiState.update { it.copy(coverImage = bitmap) }
    }

    /** Moves to a position chosen elsewhere; playing goes on from there. A seek still under way is dropped. */
    fun seekTo(pos: ActivePosition) {
        // A position lacking a chapter or scene is ignored.
        val ch = pos.chapterId ?: return
        val sc = pos.sceneId ?: return
        // Only the latest seek survives.
        seekJob?.cancel()
        seekJob = viewModelScope.launch {
            // Captured before the seek runs, and used to decide whether to resume afterwards.
            val wasPlaying = !paused
            seekToPosition("$ch:$sc", ch, sc, pos.unitId ?: "", pos.unitIndex)
            // Restarts only a live loop that has not yet used the seek. The fresh playFromCurrent
            // applies pendingExternalSeek when its scene key matches. If playback was paused, the
            // loop stays stopped.
            if (playJob?.isActive == true && pendingExternalSeek != null) {
                stop()
                if (wasPlaying) play()
            }
        }
    }

    fun play() {
        paused = false
        // With the loop alive, resuming only clears the flag and sets the phase. The loop
        // continues its countdown from where it stopped.
        if (playJob?.isActive == true) {
            _uiState.update { it.copy(phase = PlayerPhase.PLAYING) }
            return
        }
        if (sceneQueue.isEmpty()) return
        playJob = viewModelScope.launch { playFromCurrent() }
    }

    fun pause() {
        paused = true
        // The play loop keeps running; it just stops counting down the current unit's time.
        _uiState.update { it.copy(phase = PlayerPhase.PAUSED) }
    }

    private fun stop() {
        playJob?.cancel()
        playJob = null
        preloadJob?.cancel()
    }

    private fun preloadAhead(start: Int) {
        // No book has been prepared yet, so there is nothing to fetch.
        if (bookId.isBlank()) return
        preloadJob?.cancel()
        // buildId is captured now, so results are stored under the build that was current at
        // launch.
        preloadJob = viewModelScope.launch(block = PreloadAhead(start, this, buildId))
    }

    private suspend fun playFromCurrent() {
        while (currentIndex < sceneQueue.size) {
            val key = sceneQueue[currentIndex]
            _uiState.update { it.copy(phase = PlayerPhase.BUFFERING) }
            // On a cache miss, for example a preload still in flight or one that failed, the scene
            // is fetched directly with retries.
            val scene = preloadCache["${buildId}_$key"] ?: playNextSceneData(key)
            if (scene == null) {
                Log.w("PlaybackVM", "scene $key not ready — skipped")
                // A scene that fails every try is skipped for this pass through the queue.
                currentIndex++
                continue
            }
            // Offset 1 is used because the current scene is already in hand. This also cancels any
            // preload still fetching it.
            preloadAhead(1)
            currentScene.value = key to scene
            _uiState.update { it.copy(phase = if (paused) PlayerPhase.PAUSED else PlayerPhase.PLAYING, missingIuPosition = null) }
            // A pending seek applies only when its chunkId equals this scene's key. It is cleared
            // either way, so a seek meant for another scene is dropped here.
            val seek = pendingExternalSeek?.takeIf { it.chunkId == key }
            pendingExternalSeek = null
            val (chId, scId) = key.substringBefore(':') to key.substringAfter(':')
            // Starts at the seek's unitIndex: 3 skips units 0 to 2, and an index past the end
            // plays no units of this scene.
            for (i in (seek?.unitIndex ?: 0) until scene.iuSequence.size) {
                val item = scene.iuSequence[i]
                currentItem.value = item
                _uiState.update {
                    it.copy(
                        activePosition = ActivePosition(chId, scId, item.unitId, null, i),
                        missingIuPosition = if (item.status == IuStatus.READY) null else ActivePosition(chId, scId, item.unitId, null, i),
                    )
                }
                // Counts down in ticks of up to 50 ms and subtracts only when not paused, so
                // pausing holds the unit on screen. For example, 120 ms waits 50, 50 and 20 ms.
                // Cancellation takes effect at delay.
                var left = item.durationMs
                while (left > 0) {
                    delay(minOf(left, 50L))
                    if (!paused) left -= 50L
                }
            }
            currentIndex++
        }
        // Reaching the end rewinds to the first scene and clears the shown scene and unit, ready
        // to play again.
        currentIndex = 0
        currentScene.value = null
        currentItem.value = null
        _uiState.update { it.copy(phase = PlayerPhase.SCENE_READY) }
    }

    /** A scene whose audio is not ready yet is tried again a few times. */
    private suspend fun playNextSceneData(key: String): PreloadedScene? {
        // Up to three tries, each failure followed by a wait of 300, 600 or 900 ms. Any exception
        // counts as a failed try.
        repeat(3) { attempt ->
            runCatching { return fetchSceneData(key) }
            delay(300L * (attempt + 1))
        }
        return null
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory { initializer { PlaybackViewModel() } }
    }
}
