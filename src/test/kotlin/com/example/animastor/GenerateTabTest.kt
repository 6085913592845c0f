/*
 * Exercises the Generate tab: starting audio, image and video generation for a chosen scope
 * through the scope dialog, the navigation badge and progress panels during a run, a start the
 * backend refuses, and a start that is answered only after the user left the tab. The remaining
 * tests call the progress pipeline without UI. ProgressEventHandler feeds events into a
 * GenerateViewModel, and applyProgressEventToAnalysis folds analysis events into counts and tasks.
 * ScopeDialogConfirm turns the checked radio button and an ActivePosition into a scope string with
 * optional chapter and scene ids. The UI tests launch MainActivity against a stub server and poll
 * until the server state and the screen text agree.
 */
package com.example.animastor

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.example.animastor.databinding.DialogGenerateScopeBinding
import com.example.animastor.databinding.FragmentGenerateBinding
import com.example.animastor.network.ProgressEvent
import com.example.animastor.stubs.StubBook
import com.example.animastor.stubs.hex
import com.example.animastor.stubs.importText
import com.example.animastor.stubs.ready
import com.example.animastor.ui.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GenerateTabTest {
    // Job 8: audio for the current scene, images for the whole book, then a start the backend refuses.
    @Test
    fun generatesLayersForScopes() {
        // The server is created inside the test, and the finally block stops it even when an
        // assertion fails.
        val server = TestApp.server()
        try {
            // This text yields three scenes over two chapters, which the "3/3" whole-book image
            // count below relies on.
            val book = StubBook(hex(), "Two").also { importText(it, "# One\n\nAnn ran. Bob sat.\n\nAnn hid.\n\n# Two\n\nBob left.") }
            server.state.books[book.book_id] = book
            val scenes = book.scenes().map { it.second }
            val activity = TestApp.launch(server, book.book_id).get()
            activity.switchToGenerateTab(); TestApp.idle()
            // Binding to the hosted fragment's view gives typed access to the tab's widgets.
            val b = FragmentGenerateBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.requireView())
            // Generation scoped to the current scene needs the position bar at the first scene and
            // the audio layer enabled first.
            TestApp.waitFor { b.audioToggle.isChecked && b.positionBar.positionLabel.text.startsWith("One › Scene 1") }
            val nav = activity.binding.bottomNavigation

            // Opens the scope dialog, checks the given scope and confirms. It then waits for the
            // badge to appear, proving a run started, and for the badge to clear while "<label> ·
            // done" shows and done() holds on the server. server.state is read under its lock
            // because the server's threads change it.
            fun generate(button: View, scope: Int, label: String, done: () -> Boolean) {
                button.performClick(); TestApp.idle()
                val dlg = ShadowDialog.getLatestDialog() as AlertDialog
                dlg.findViewById<RadioButton>(scope)!!.performClick()
                dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                TestApp.waitFor { nav.getBadge(R.id.generateFragment) != null }
                TestApp.waitFor { synchronized(server.state) { done() } && "$label · done" in TestApp.texts(b.root) && nav.getBadge(R.id.generateFragment) == null }
            }
            // With the current-scene scope, only scene 0 gets audio, so the panel shows 1/1 and
            // the second scene's audio stays null.
            generate(b.generateAudioButton, R.id.scopeCurrentScene, "Audio") { ready(scenes[0], "audio") }
            assertEquals("Audio generation started", ShadowToast.getTextOfLatestToast())
            assertTrue("1/1" in TestApp.texts(b.audioProgressList))
            assertNull(scenes[1].audio)
            // With the whole-book scope, every scene must get an image, giving 3/3.
            generate(b.generateImageButton, R.id.scopeWholeBook, "Images") { scenes.all { ready(it, "image") } }
            assertTrue("3/3" in TestApp.texts(b.imageProgressList))

            b.videoToggle.performClick()
            // Turning the video toggle off reaches the book's layers on the server. The next video
            // start is then refused, and the server's reason appears in the toast.
            TestApp.waitFor { !book.layers.video_enabled }
            b.generateVideoButton.performClick(); TestApp.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "Could not start generation: the video layer is disabled for this book" }
        } finally { server.stop() }
    }

    // A start answered after the user left the tab reaches no screen; the run goes on and shows on return.
    @Test
    fun startAnsweredAfterLeavingTheTab() {
        val server = TestApp.server()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()   // what would stop the app
        // Collects exceptions that reach the main thread's uncaught handler instead of letting
        // them end the test. The original handler is restored in finally.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val book = StubBook(hex(), "One").also { importText(it, "# One\n\nAnn ran.") }
            server.state.books[book.book_id] = book
            val release = CountDownLatch(1)
            val answered = CountDownLatch(1)
            // Holds the answer to the /generate call until release is counted down, then marks
            // answered, so the user can leave the tab while the request is still open.
            server.beforeAnswer = { if (it.endsWith("/generate")) { release.await(10, TimeUnit.SECONDS); answered.countDown() } }
            val activity = TestApp.launch(server, book.book_id).get()
            fun shown() = FragmentGenerateBinding.bind(activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.requireView())
            activity.switchToGenerateTab(); TestApp.idle()
            TestApp.waitFor { shown().audioToggle.isChecked && shown().positionBar.positionLabel.text.startsWith("One › Scene 1") }
            shown().generateAudioButton.performClick(); TestApp.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The user switches to Navigate before the start is answered.
            activity.findViewById<View>(R.id.navigateFragment).performClick(); TestApp.idle()
            release.countDown()
            TestApp.waitFor { answered.count == 0L && synchronized(server.state) { ready(book.scenes()[0].second, "audio") } }
            // A few idle rounds give any late main-thread callback from the start a chance to run
            // before the checks.
            repeat(10) { TestApp.idle(); Thread.sleep(30) }
            assertEquals(emptyList<Throwable>(), crashes)
            // No crash and no toast: the late answer reached no screen.
            assertNull(ShadowToast.getLatestToast())
            activity.switchToGenerateTab(); TestApp.idle()
            // Coming back to the tab shows the run that went on in the background as done.
            TestApp.waitFor { "Audio · done" in TestApp.texts(shown().root) }
        } finally { server.stop(); main.uncaughtExceptionHandler = handler }
    }

    @Test
    fun progressEventHandlerBranches() {
        val vm = GenerateViewModel(RuntimeEnvironment.getApplication())
        val handle = ProgressEventHandler(vm)
        // A 1-based window index is made 0-based and clamped to the window.
        handle(ProgressEvent(type = "vbook", stage = "creating_units", window_scene_index = 9, window_total_scenes = 5, total_scenes = 12))
        // Window index 9 becomes 8 as 0-based, then is clamped to the last slot of a 5-scene
        // window, giving 4. The stage "creating_units" maps to CREATING_SCENES and is also kept as
        // raw text.
        assertEquals(VBookProgress(VBookStage.CREATING_SCENES, 4, 5, 12, 0, null, "creating_units"), vm.uiState.value.vbookProgress)
        // analysis_parallel updates both panels; no window gives 1 and index -1, the scene index stands in for the total.
        handle(ProgressEvent(type = "vbook", stage = "analysis_parallel", task = "voices", status = "running", scene_index = 3, message = " "))
        assertEquals(VBookProgress(VBookStage.ANALYZING, -1, 1, 3, 0, null, "analysis_parallel"), vm.uiState.value.vbookProgress)
        // The same analysis_parallel event also records task "voices" as running in the analysis
        // panel.
        assertEquals("running", vm.uiState.value.analysisProgress!!.tasks["voices"]!!.status)
        handle(ProgressEvent(type = "import_complete"))
        // import_complete only raises the view model's completion flag.
        assertTrue(vm._importCompleteReceived)
    }

    @Test
    fun analysisProgressRules() {
        // The last argument is the event time. Task a runs at 100 and fails at 200, but it keeps
        // its first time of 100, together with 40 and "boom" from the failing event.
        var ap = applyProgressEventToAnalysis(resetAnalysisProgress(), "analysis", null, "a", "running", null, null, null, null, null, 100)
        ap = applyProgressEventToAnalysis(ap, "analysis", null, "a", "failed", 40, "boom", null, null, null, 200)
        ap = applyProgressEventToAnalysis(ap, "analysis", null, "b", "done", 10, "ignored", null, null, 5, 300)
        assertEquals(AnalysisTask("a", "failed", 100, 40, "boom"), ap.tasks["a"])
        // A done task drops the event's message, so "ignored" is not stored. The event's 5 sets
        // the total.
        assertEquals(AnalysisTask("b", "done", 300, 10, null), ap.tasks["b"])
        // One task done and one failed give 1 and 1. startedAtMs comes from the first event, at
        // 100.
        assertEquals(listOf<Any?>(1, 1, 5, 100L), listOf(ap.completed, ap.failed, ap.total, ap.startedAtMs))
        // Counts the event gives win; the total never drops.
        ap = applyProgressEventToAnalysis(ap, "analysis", null, null, null, null, null, 7, 0, null, 400)
        // Completed and failed take the event's 7 and 0, and the total stays 5 because this event
        // gives none.
        assertEquals(listOf(7, 0, 5), listOf(ap.completed, ap.failed, ap.total))
    }

    @Test
    fun scopeDialogMapsChoiceToScope() {
        // Inflating the dialog layout and building an AppCompat AlertDialog need an AppCompat
        // theme, hence the themed wrapper.
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Animastor)
        val db = DialogGenerateScopeBinding.inflate(LayoutInflater.from(ctx))
        val dlg = AlertDialog.Builder(ctx).setView(db.root).create()
        val at = ActivePosition("c", "s")
        // The current-scene and from-current-scene scopes pass both ids, the current-chapter scope
        // passes only the chapter, and the whole-book scope passes neither. Having nothing checked
        // (-1) falls back to whole_book, and an empty ActivePosition leaves both ids null.
        for ((choice, pos, want) in listOf(
            Triple(R.id.scopeCurrentScene, at, listOf("current_scene", "c", "s")),
            Triple(R.id.scopeCurrentChapter, at, listOf("current_chapter", "c", null)),
            Triple(R.id.scopeFromCurrentScene, at, listOf("from_current_scene", "c", "s")),
            Triple(R.id.scopeWholeBook, at, listOf("whole_book", null, null)),
            Triple(-1, at, listOf("whole_book", null, null)),
            Triple(R.id.scopeCurrentScene, ActivePosition(), listOf("current_scene", null, null)),
        )) {
            if (choice == -1) db.scopeGroup.clearCheck() else db.scopeGroup.check(choice)
            var got: List<String?>? = null
            // The confirm action is built and then invoked with the dialog, as a button press
            // would do, and the callback captures what it received.
            ScopeDialogConfirm(db, pos) { scope, ch, sc -> got = listOf(scope, ch, sc) }(dlg)
            assertEquals(want, got)
        }
    }
}
