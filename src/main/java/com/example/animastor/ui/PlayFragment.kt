/*
 * Shows playback driven by PlaybackViewModel. Two collectors re-render whenever the UI state or
 * the current unit changes, and a change of unit can also switch the scene's MediaPlayer. render
 * reads both flows' current values rather than the emitted one, so either collector draws the same
 * full screen. The player and the key of the scene it holds are kept in step: releasePlayer clears
 * both, and onDestroyView calls it before dropping the binding.
 */
package com.example.animastor.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentPlayBinding
import kotlinx.coroutines.launch
import java.io.File

/**
 * Play tab: the cover, then each unit's image with its text while the scene's audio plays; a unit whose image
 * is not generated shows the missing-image overlay. Play / pause drive the activity's PlaybackViewModel.
 */
class PlayFragment : Fragment(R.layout.fragment_play) {
    private val playbackViewModel: PlaybackViewModel by activityViewModels()
    private var binding: FragmentPlayBinding? = null
    private var player: MediaPlayer? = null
    private var playerScene: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentPlayBinding.bind(view)
        binding = b
        // These start hidden, and render never shows them.
        for (v in listOf(b.fullscreenButton, b.layerBar, b.videoSurface, b.curtainsImage, b.previewOverlay)) v.isVisible = false
        b.playButton.setOnClickListener {
            val phase = playbackViewModel.uiState.value.phase
            // Buffering counts as running, so pressing the button during buffering pauses instead
            // of calling play again.
            if (phase == PlayerPhase.PLAYING || phase == PlayerPhase.BUFFERING) playbackViewModel.pause() else playbackViewModel.play()
        }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { playbackViewModel.uiState.collect { render() } }
        // render runs first, so the picture updates even when audio setup is skipped or fails.
        scope.launch { playbackViewModel.currentItem.collect { render(); playSceneAudio(it) } }
    }

    override fun onDestroyView() {
        releasePlayer()
        binding = null
        super.onDestroyView()
    }

    private fun render() {
        val b = binding ?: return
        val state = playbackViewModel.uiState.value
        val item = playbackViewModel.currentItem.value
        b.coverImage.setImageBitmap(state.coverImage)
        // The cover shows only while no unit is current, for example after preparePlayback or the
        // end of the queue clears currentItem.
        b.coverImage.isVisible = item == null && state.coverImage != null
        b.resultImage.setImageBitmap(item?.bitmap)
        b.resultImage.isVisible = item?.bitmap != null
        // Any status other than READY shows the overlay, even over a bitmap.
        b.iuMissingOverlay.isVisible = item != null && item.status != IuStatus.READY
        b.subtitleText.text = item?.text
        b.subtitleText.isVisible = !item?.text.isNullOrBlank()
        b.placeholderText.isVisible = state.phase == PlayerPhase.IDLE
        b.progressBar.isVisible = state.phase == PlayerPhase.BUFFERING
        b.statusText.setText(
            when (state.phase) {
                PlayerPhase.PLAYING -> R.string.play_playing
                PlayerPhase.PAUSED -> R.string.play_paused
                PlayerPhase.BUFFERING -> R.string.play_loading
                PlayerPhase.IDLE -> R.string.no_book_loaded
                else -> R.string.play_ready
            }
        )
        val running = state.phase == PlayerPhase.PLAYING || state.phase == PlayerPhase.BUFFERING
        b.playButton.setText(if (running) R.string.play_pause else R.string.play_play)
        b.playButton.isEnabled = state.phase != PlayerPhase.IDLE
        // Keeps an existing player in step with the phase: PAUSED pauses it, and PLAYING or
        // BUFFERING starts it if it is stopped. runCatching absorbs the IllegalStateException that
        // MediaPlayer throws in an invalid state.
        player?.let { p -> runCatching { if (state.phase == PlayerPhase.PAUSED) p.pause() else if (running && !p.isPlaying) p.start() } }
    }

    /** When [item] is the first one shown of a new scene, that scene's audio starts from a temp file at the unit's time. */
    private fun playSceneAudio(item: IuImageItem?) {
        // With no item, scene is null, so a cleared unit releases the player.
        val scene = playbackViewModel.currentScene.value?.takeIf { item != null }
        // If the scene matches the one held, or both are null, the player is kept. For example,
        // moving from unit 2 to unit 3 of one scene does nothing here.
        if (scene?.first == playerScene) return
        releasePlayer()
        playerScene = scene?.first
        // playerScene is already set at this point, so a scene without audio is not tried again on
        // its next unit.
        val audio = scene?.second?.audioBytes?.takeIf { it.isNotEmpty() } ?: return
        // A single cache file name is overwritten for each new scene. The previous player was
        // released above.
        val file = File(requireContext().cacheDir, "scene_audio.wav").apply { writeBytes(audio) }
        val mp = MediaPlayer()
        runCatching {
            mp.setDataSource(file.path)
            mp.prepare()
            // Seeks to the unit's start, so entering a scene at startMs 4200 plays its audio from
            // 4.2 s. The Long value is narrowed to Int milliseconds.
            mp.seekTo((item?.startMs ?: 0L).toInt())
            // During BUFFERING the player is not started here; a later render starts it once the
            // phase becomes PLAYING.
            if (playbackViewModel.uiState.value.phase == PlayerPhase.PLAYING) mp.start()
            // Assigned only after prepare succeeds, so render never drives a half-prepared player.
            player = mp
        }.onFailure {
            // playerScene stays set, so a failed scene is not retried on its later units.
            mp.release()
            Log.w("PlayFragment", "scene audio not played: $it")
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        playerScene = null
    }
}
