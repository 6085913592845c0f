/*
 * Robolectric tests for the edit tab against a local test server. They cover saving only changed
 * metadata, the timeline waveform and per-scene character overrides. They also cover structural
 * edits (adding chapters, scenes and units, deleting a chapter after confirmation) and adding a
 * behaviour with its validation. One test checks that leaving the tab while the book load is still
 * answering does not crash. The last two call `SaveBookMetadata`, `BehaviorReactionFormatter` and
 * `TimingSceneOrderComparator` directly. Each test stops the server in a finally block.
 */
package com.example.animastor

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.animastor.repository.BehaviorReaction
import com.example.animastor.repository.IuTimingBoundary
import com.example.animastor.stubs.StubBook
import com.example.animastor.stubs.StubServer
import com.example.animastor.stubs.importText
import com.example.animastor.stubs.sceneWav
import com.example.animastor.ui.EditFragment
import com.example.animastor.ui.BehaviorReactionFormatter
import com.example.animastor.ui.TimingSceneOrderComparator
import com.example.animastor.ui.SaveBookMetadata
import com.example.animastor.ui.MainActivity
import com.example.animastor.ui.WaveformView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditTabTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server.
     */
    private val server: StubServer = TestApp.server()

    /** A book in the stand-in: one chapter, two scenes, characters Anna and Boris; the first scene has audio. */
    private fun openBook(): Pair<StubBook, MainActivity> {
        val b = StubBook("bk1", "Sea Tales")
        importText(b, "The cat saw Anna. Then Boris met Anna. Later Boris slept.\n\nIt rained.")
        // Only the first scene gets audio, built from its own units.
        b.chapters[0].scenes[0].let { it.audio = sceneWav(it.units) }
        server.state.books[b.book_id] = b
        val activity = TestApp.launch(server, b.book_id).get()
        activity.switchToEditTab(true)
        // The tab is ready only once the fragment's `bookData` has loaded.
        TestApp.waitFor { edit(activity).bookData != null }
        return b to activity
    }

    private fun edit(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_container) as EditFragment
    /**
     * Depth-first list of the view and all its descendants, root first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Clicks the first TextView whose text matches exactly, and throws if there is none.
     */
    private fun click(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }.performClick()
    /**
     * Finds the first field by its TextInputLayout hint, and throws if none matches.
     */
    private fun field(root: View, hint: String) = views(root).filterIsInstance<TextInputLayout>().first { it.hint == hint }.editText!!
    private fun tab(root: View, i: Int) = root.findViewById<TabLayout>(R.id.propertyTabs).getTabAt(i)!!.select()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Accepts a dialog with its positive button and lets the main looper run; by default the
     * latest dialog.
     */
    private fun ok(dlg: AlertDialog = dialog()) { dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); TestApp.idle() }

    @Test
    fun editsMetadataAndShowsTimeline() = try {
        val (b, a) = openBook()
        val f = edit(a); val root = f.requireView()
        val wave = root.findViewById<WaveformView>(R.id.timelineWaveform)
        TestApp.waitFor { wave.data != null }
        // The waveform must have peaks, and at least one must be above zero.
        assertTrue(wave.data!!.peaks.isNotEmpty() && wave.data!!.peaks.any { it.pos > 0 })
        // This book is expected to give three timing boundaries.
        assertEquals(3, wave.timings.size)

        field(root, "Author").setText("Jane Roe")
        field(root, "Epoch").setText("1890s")
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.dirtyIndicator).visibility)
        root.findViewById<View>(R.id.saveButton).performClick()
        TestApp.waitFor { b.book.author == "Jane Roe" && f.bookData?.book?.author == "Jane Roe" }
        assertEquals("1890s", b.bible.epoch)
        // The patch sent to the backend holds only the two changed keys.
        assertEquals(setOf("author", "epoch"), b.lastPatch!!.keys)
        TestApp.waitFor { root.findViewById<View>(R.id.dirtyIndicator).visibility == View.GONE }

        click(root, "Regenerate")      // the current scene's enabled layers, audio and images here
        // Synchronised on the server state because the server changes it on another thread.
        TestApp.waitFor { synchronized(server.state) { b.chapters[0].scenes[0].images.size == 3 } }

        tab(root, 3)
        field(root, "Character id").setText("anna")      // a named block gets an empty one after it
        field(root, "Appearance").setText("tall")
        // Naming the first block makes a second, empty "Character id" field appear.
        assertEquals(2, views(root).count { it is TextInputLayout && it.hint == "Character id" })
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.dirtyIndicator).visibility)
        root.findViewById<View>(R.id.saveButton).performClick()      // the scene's overrides are saved, the other scene keeps none
        TestApp.waitFor { root.findViewById<View>(R.id.dirtyIndicator).visibility == View.GONE }
        assertEquals(mapOf("anna" to mapOf("appearance" to "tall")), b.chapters[0].scenes[0].passport_overrides)
        assertEquals(null, b.chapters[0].scenes[1].passport_overrides)
        // Switching to the other scene and back reloads the first scene; "▶ " marks the scene
        // shown as current.
        for (scene in listOf("Scene 2", "Scene 1")) { tab(root, 1); click(root, scene); TestApp.waitFor { "▶ $scene" in TestApp.texts(root) } }
        tab(root, 3)
        // After the reload the saved override is back in the fields.
        assertEquals("anna" to "tall", field(root, "Character id").text.toString() to field(root, "Appearance").text.toString())
    } finally { server.stop() }

    @Test
    fun editsStructureAndBehaviours() = try {
        val (b, a) = openBook()
        val f = edit(a); val root = f.requireView()
        TestApp.waitFor { root.findViewById<View>(R.id.timelinePanel).visibility == View.VISIBLE }
        tab(root, 1)

        // The first EditText in the dialog takes the new chapter's title.
        click(root, "Add chapter"); views(dialog().window!!.decorView).filterIsInstance<EditText>().first().setText("Storm"); ok()
        TestApp.waitFor { b.chapters.size == 2 && f.bookData?.chapters?.size == 2 }
        val ch = b.chapters[1]
        // New chapter ids are eight lowercase hex characters.
        assertEquals("Storm", ch.title); assertTrue(ch.chapter_id.matches(Regex("[0-9a-f]{8}")))
        // Accepts the dialog with its default values.
        click(root, "Add scene"); ok()
        TestApp.waitFor { ch.scenes.size == 1 && f.bookData?.chapters?.get(1)?.scenes?.size == 1 }
        click(root, "Add unit"); ok()
        TestApp.waitFor { ch.scenes[0].units.size == 1 }

        // The second "Delete chapter" button is taken, and only one chapter must remain
        // afterwards.
        views(root).filter { it is TextView && it.text == "Delete chapter" }[1].performClick()
        assertEquals(2, b.chapters.size)   // only after the confirmation
        ok()
        TestApp.waitFor { b.chapters.size == 1 && f.bookData?.chapters?.size == 1 }

        tab(root, 2)
        root.findViewById<View>(R.id.entityAddButton).performClick(); TestApp.idle()
        val dlg = dialog()
        ok(dlg)
        // Accepting without a character keeps the dialog open with a message and saves nothing.
        assertTrue(dlg.isShowing && "Choose a character first" in TestApp.texts(dlg.window!!.decorView))
        assertTrue(b.behaviors.isEmpty())
        // Choosing index 1 selects Anna, as the final assertion on `character_id` confirms.
        views(dlg.window!!.decorView).filterIsInstance<Spinner>().first().setSelection(1); TestApp.idle()
        field(dlg.window!!.decorView, "Baseline").setText("calm")
        ok(dlg)
        // The new behaviour shows in the list as "Anna: calm".
        TestApp.waitFor { "Anna: calm" in TestApp.texts(root) }
        assertEquals("anna", b.behaviors.single().character_id)
    } finally { server.stop() }

    // Leaving the tab as its book load answers: the cancelled load ends quietly.
    @Test
    fun leavingTheTabAsTheLoadAnswers() {
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()   // what would stop the app
        // Exceptions that reach the main thread are recorded instead of ending the run. The old
        // handler is restored in the finally block.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        val asked = CountDownLatch(1)
        // `release` is counted down again in the finally block, so a server thread blocked in
        // `beforeAnswer` never waits out the 10 s after a failure.
        val release = CountDownLatch(1)
        try {
            server.state.books["bk1"] = StubBook("bk1", "Sea Tales")
            val a = TestApp.launch(server, "bk1").get(); TestApp.idle()
            // The server holds its answer to the book request until `release`, for at most 10 s.
            // `asked` signals that the request has arrived.
            server.beforeAnswer = { if (it == "GET /books/bk1") { asked.countDown(); release.await(10, TimeUnit.SECONDS) } }
            a.switchToEditTab(true)
            TestApp.waitFor { asked.count == 0L }
            // Leaves for the file screen while the load is still waiting for its answer.
            a.findViewById<View>(R.id.fileFragment).performClick()
            release.countDown(); Thread.sleep(300)   // the answer comes in after the tap, before the tab changes
            // Several idle passes give the main looper time to run whatever the late answer and
            // the cancellation post.
            repeat(10) { TestApp.idle(); Thread.sleep(30) }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally { release.countDown(); server.stop(); main.uncaughtExceptionHandler = handler }
    }

    // ---- rules ----

    @Test
    fun savePatchesOnlyChangedMetadataAndBlankClears() = try {
        val (b, a) = openBook()
        val f = edit(a)
        f.fieldValues["title"] = ""                  // blank: cleared on the backend
        f.fieldValues["language"] = ""               // unchanged (the book has none)
        f.fieldValues["chapter_title"] = "not metadata"
        // Runs the save directly inside `runBlocking`, so the patch is complete before the
        // assertions.
        runBlocking { SaveBookMetadata(f.bookData!!, f, b.book_id)(this) }
        // The patch holds just `title` mapped to null; the blank language and the non-metadata key
        // send nothing.
        assertEquals(mapOf("title" to null), b.lastPatch)
        assertEquals(null, b.book.title)
    } finally { server.stop() }

    @Test
    fun reactionsTextAndTimingOrder() {
        // This test uses no UI, so the server is stopped at once.
        server.stop()
        // Both parts are trimmed and joined with an arrow, and a blank second part is left out.
        assertEquals("wave → smile", BehaviorReactionFormatter(BehaviorReaction(" wave ", " smile ")))
        assertEquals("wave", BehaviorReactionFormatter(BehaviorReaction("wave", " ")))
        val t = listOf(IuTimingBoundary("b", scene_order = 2), IuTimingBoundary("a", scene_order = 1))
        // Sorting is by `scene_order` ascending: order 1 ("a") comes before order 2 ("b").
        assertEquals(listOf("a", "b"), t.sortedWith(TimingSceneOrderComparator()).map { it.unit_id })
    }
}
