/*
 * Covers the Navigate and Play tabs over one fixed two-chapter book. Choosing a scene or unit
 * moves the position bar and queues a seek, the last choice wins when reloads answer out of order,
 * and playback steps through subtitles, unit images and a missing-image overlay while a scene is
 * deleted mid-play. Lower-level tests drive PlaybackViewModel directly through seekToPosition,
 * fill preloadCache with PreloadAhead, and compare PreloadedScene values. UI tests run inside
 * withBook, which seeds the stub server and stops it in finally. View-model tests point
 * RetrofitClient at the server through prefs and run suspend calls with onMain.
 */
package com.example.animastor

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.network.RetrofitClient
import com.example.animastor.stubs.StubBook
import com.example.animastor.stubs.StubChapter
import com.example.animastor.stubs.StubScene
import com.example.animastor.stubs.StubServer
import com.example.animastor.stubs.StubUnit
import com.example.animastor.stubs.sceneWav
import com.example.animastor.stubs.unitPng
import com.example.animastor.ui.ActivePosition
import com.example.animastor.ui.IuImageItem
import com.example.animastor.ui.MainActivity
import com.example.animastor.ui.PlaybackViewModel
import com.example.animastor.ui.PreloadAhead
import com.example.animastor.ui.PreloadedScene
import com.example.animastor.ui.seekToPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class NavigatePlayTest {
    /** Book "bk": chapters c1, c2 of scenes cNsM, each of two 300 ms units "Line N.M.U" with audio and images, but c1s1u2 has no image. */
    private fun seed(server: StubServer) {
        val b = StubBook("bk", "Two chapters")
        for (c in 1..2) b.chapters += StubChapter("c$c", "Chapter $c").apply {
            for (s in 1..2) scenes += StubScene("c${c}s$s", "Scene $c.$s").apply {
                for (u in 1..2) units += StubUnit("c${c}s${s}u$u", "Line $c.$s.$u", 300)
                audio = sceneWav(units)
                units.forEach { images[it.unit_id] = unitPng(it.unit_id) }
            }
        }
        b.chapters[0].scenes[0].images.remove("c1s1u2")
        server.state.books[b.book_id] = b
    }

    private fun withBook(test: (StubServer, MainActivity) -> Unit) {
        val server = TestApp.server()
        try { seed(server); test(server, TestApp.launch(server, "bk").get()) } finally { server.stop() }
    }

    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.find { it.text.toString() == text }

    /** Like TestApp.waitFor, the clock moving 25 ms a round so that playback goes on. */
    private fun playUntil(done: () -> Boolean) =
        TestApp.waitFor(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); done() }

    /** Runs [block] on the main thread (Retrofit answers there) until it returns. */
    private fun onMain(block: suspend CoroutineScope.() -> Unit) {
        // MainScope dispatches to the main thread, and the poll keeps that thread running until
        // the job completes.
        val job = MainScope().launch(block = block)
        TestApp.waitFor { job.isCompleted }
    }

    // ---- jobs ----

    @Test
    @Config(qualifiers = "w411dp-h891dp")   // a phone's screen, all rows in view
    fun job9_choosingASceneAndUnitInNavigateMovesThePositionBarAndPlayback() = withBook { _, activity ->
        activity.findViewById<View>(R.id.navigateFragment).performClick(); TestApp.idle()
        val list = activity.findViewById<RecyclerView>(R.id.structureList)
        val label = activity.findViewById<TextView>(R.id.positionLabel)
        // The list must be loaded and the label at the first scene before any row is clicked.
        TestApp.waitFor { row(list, "Scene 2.1") != null && label.text.toString() == "Chapter 1 › Scene 1.1" }
        row(list, "Scene 2.1")!!.performClick()
        // Choosing a scene moves the label to it and lists that scene's units as rows.
        TestApp.waitFor { label.text.toString() == "Chapter 2 › Scene 2.1" && row(list, "Line 2.1.2") != null }
        assertEquals("2 units", activity.findViewById<TextView>(R.id.unitCount).text.toString())
        row(list, "Line 2.1.2")!!.performClick()
        // The second unit, at index 1, queues a pending seek. currentIndex 2 is the third entry of
        // the queue c1s1, c1s2, c2s1, c2s2.
        TestApp.waitFor { activity.playbackViewModel.pendingExternalSeek?.unitIndex == 1 }
        assertEquals("Chapter 2 › Scene 2.1 › Unit c2s1u2", label.text.toString())
        assertEquals(2, activity.playbackViewModel.currentIndex)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theLastChoiceWinsWhileTheBookReloadsSlowly() = withBook { server, activity ->
        activity.findViewById<View>(R.id.navigateFragment).performClick(); TestApp.idle()
        val list = activity.findViewById<RecyclerView>(R.id.structureList)
        TestApp.waitFor { row(list, "Line 1.1.2") != null }
        // The first book reload waits on held[0] and the second on held[1]. Later reloads find no
        // latch, so getOrNull returns null and they are not held.
        val held = listOf(CountDownLatch(1), CountDownLatch(1))
        val asked = AtomicInteger()
        server.beforeAnswer = { if (it == "GET /books/bk") held.getOrNull(asked.getAndIncrement())?.await(10, TimeUnit.SECONDS) }
        row(list, "Line 1.1.2")!!.performClick(); TestApp.idle()
        // The scene click comes second, so it is the last choice.
        row(list, "Scene 2.1")!!.performClick()
        TestApp.waitFor { asked.get() == 2 }
        held[1].countDown()   // the last choice's reload answers first, the earlier one after it
        // The last choice's answer queues its seek.
        TestApp.waitFor { activity.playbackViewModel.pendingExternalSeek != null }
        held[0].countDown()
        // The earlier answer is released and given time to land. It must not replace the seek.
        repeat(10) { TestApp.idle(); Thread.sleep(30) }
        assertEquals(ActivePosition("c2", "c2s1", "", "c2:c2s1", 0), activity.playbackViewModel.pendingExternalSeek)
    }

    @Test
    fun job11_playShowsUnitImagesInOrderWithOverlayAndSkipsADeletedScene() = withBook { server, activity ->
        activity.findViewById<View>(R.id.playFragment).performClick(); TestApp.idle()
        val play = activity.findViewById<TextView>(R.id.playButton)
        val subtitle = activity.findViewById<TextView>(R.id.subtitleText)
        val image = activity.findViewById<View>(R.id.resultImage)
        val overlay = activity.findViewById<View>(R.id.iuMissingOverlay)
        TestApp.waitFor { play.isEnabled }
        play.performClick()
        val seen = mutableListOf<String>()
        // Each new subtitle is recorded once. For every line, the overlay is visible only for the
        // unit lacking an image, and the image is visible only otherwise.
        playUntil {
            val line = subtitle.text.toString()
            if (subtitle.visibility == View.VISIBLE && seen.lastOrNull() != line) {
                seen += line
                assertEquals(line, line == "Line 1.1.2", overlay.visibility == View.VISIBLE)
                assertEquals(line, line != "Line 1.1.2", image.visibility == View.VISIBLE)
                if (line == "Line 1.1.1") {
                    // While the first line plays, scene 1.2 is deleted on the server and the
                    // assets are refreshed, so playback must go from 1.1.2 straight to 2.1.1.
                    synchronized(server.state) { server.state.books["bk"]!!.chapters[0].scenes.removeAt(1) }
                    activity.lifecycleScope.launch { activity.generateViewModel.refreshAssetsState() }
                }
            }
            line == "Line 2.1.2"
        }
        assertEquals(listOf("Line 1.1.1", "Line 1.1.2", "Line 2.1.1", "Line 2.1.2"), seen)
        // After the last line, playback is still running. One click pauses it, and the status then
        // reads "Paused".
        assertEquals("Pause", play.text.toString())
        play.performClick()
        assertEquals("Paused", activity.findViewById<TextView>(R.id.statusText).text.toString())
    }

    // ---- rules ----

    private fun playbackVm(server: StubServer): PlaybackViewModel {
        // The URL is stored before init so that the client targets the stub server.
        TestApp.prefs().edit().putString(RetrofitClient.KEY_SERVER_URL, server.baseUrl).commit()
        RetrofitClient.init(RuntimeEnvironment.getApplication())
        // buildId "B" is the prefix of every preload cache key, as in "B_c2:c2s1".
        return PlaybackViewModel().apply { bookId = "bk"; buildId = "B" }
    }

    @Test
    fun seekToPositionDefersAFoundSceneElseShowsThePositionAtOnce() {
        val server = TestApp.server()
        try {
            seed(server)
            // The book "gone" is not on the server, and the queue holds one stale entry.
            val vm = playbackVm(server).apply { bookId = "gone"; sceneQueue += "old:x" }
            onMain { vm.seekToPosition("c2:c2s1", "c2", "c2s1", "", 0) }   // no book: queue kept
            assertEquals(listOf("old:x"), vm.sceneQueue)
            // Without a book, the position is shown at once, with no pending seek.
            assertEquals("c2s1", vm.uiState.value.activePosition?.sceneId)
            assertNull(vm.pendingExternalSeek)

            vm.bookId = "bk"
            onMain { vm.seekToPosition("c2:c2s1", "c2", "c2s1", "c2s1u2", 1) }   // found: queue rebuilt, seek pending
            // The scene is found, so the queue is rebuilt in book order and points at index 2.
            assertEquals(listOf("c1:c1s1", "c1:c1s2", "c2:c2s1", "c2:c2s2"), vm.sceneQueue)
            assertEquals(2, vm.currentIndex)
            // The shown position is cleared while the seek waits to be applied.
            assertNull(vm.uiState.value.activePosition)
            assertEquals(ActivePosition("c2", "c2s1", "c2s1u2", "c2:c2s1", 1), vm.pendingExternalSeek)

            onMain { vm.seekToPosition("c9:x", "c9", "x", "", 0) }   // not in the book: plain position
            // An unknown scene shows a plain position with a null queue key, and currentIndex
            // stays at 2.
            assertNull(vm.pendingExternalSeek)
            assertEquals(ActivePosition("c9", "x", "", null, 0), vm.uiState.value.activePosition)
            assertEquals(2, vm.currentIndex)
        } finally { server.stop() }
    }

    @Test
    fun preloadFetchesOffsetsStartTo3FromTheCurrentSceneNotYetCached() {
        val server = TestApp.server()
        try {
            seed(server)
            val vm = playbackVm(server)
            vm.sceneQueue += listOf("c1:c1s1", "c1:c1s2", "c2:c2s1", "c2:c2s2")
            // From index 1, this run covers indices 2 and 3. Index 2 is already cached, so only
            // c2s2 at index 3 is fetched.
            vm.currentIndex = 1
            val cached = PreloadedScene(ByteArray(0), null, emptyList())
            vm.preloadCache["B_c2:c2s1"] = cached
            server.beforeAnswer = { check(!it.endsWith("/c2s2/audio")) { "down" } }   // ready, but its download fails: not cached
            onMain { PreloadAhead(1, vm, "B")(this) }
            // A failed audio download leaves the scene out of the cache.
            assertEquals(setOf("B_c2:c2s1"), vm.preloadCache.keys)
            server.beforeAnswer = {}
            onMain { PreloadAhead(1, vm, "B")(this) }
            assertEquals(setOf("B_c2:c2s1", "B_c2:c2s2"), vm.preloadCache.keys)
            // The entry that was already cached is kept as the same object, not fetched again.
            assertSame(cached, vm.preloadCache["B_c2:c2s1"])
            // The image sequence follows unit order, and the audio bytes are filled.
            assertEquals(listOf("c2s2u1", "c2s2u2"), vm.preloadCache["B_c2:c2s2"]!!.iuSequence.map { it.unitId })
            assertTrue(vm.preloadCache["B_c2:c2s2"]!!.audioBytes.isNotEmpty())
        } finally { server.stop() }
    }

    @Test
    fun preloadedScenesAreEqualByContent() {
        // The scene builder varies only the audio byte, the video bytes and the video version.
        fun scene(audio: Int, video: ByteArray? = null, version: Long = 0) =
            PreloadedScene(byteArrayOf(audio.toByte()), video, listOf(IuImageItem(null, 100, "u")), videoVersion = version)
        assertEquals(scene(1), scene(1))
        assertEquals(scene(1).hashCode(), scene(1).hashCode())
        // Equality compares array content, not identity.
        assertEquals(scene(1, byteArrayOf(2)), scene(1, byteArrayOf(2)))
        assertNotEquals(scene(1), scene(2))
        // A null video and an empty video differ in both directions, and a different video version
        // also breaks equality.
        assertNotEquals(scene(1), scene(1, ByteArray(0)))
        assertNotEquals(scene(1, ByteArray(0)), scene(1))
        assertNotEquals(scene(1), scene(1, version = 1))
    }
}
