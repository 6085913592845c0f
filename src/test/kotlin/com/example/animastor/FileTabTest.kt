/*
 * Drives the File tab of MainActivity under Robolectric against a stub server, covering creating,
 * importing, restoring, exporting and library navigation, plus the rules for the status text and
 * the export buttons. Tests seed the server through book() or import through the picker, launch
 * the activity with or without a saved book id, and poll until the screen, the view model or the
 * server state reaches the expected value. File pickers are answered by pick(), which pairs the
 * card click with a dispatched activity result that carries a file Uri. Assertions read the
 * server's book map, the generate view model's flows, toasts and shared preferences.
 */
package com.example.animastor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.example.animastor.stubs.StubBook
import com.example.animastor.stubs.StubServer
import com.example.animastor.stubs.generate
import com.example.animastor.stubs.hex
import com.example.animastor.stubs.importText
import com.example.animastor.ui.EditFragment
import com.example.animastor.ui.GenUiState
import com.example.animastor.ui.ImportStage
import com.example.animastor.ui.LibraryFragment
import com.example.animastor.ui.MainActivity
import com.example.animastor.ui.PlayFragment
import com.example.animastor.ui.PlayerPhase
import com.example.animastor.ui.SharedPositionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class FileTabTest {
    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own server, and
     * stop() shuts it down after that test.
     */
    private val server = TestApp.server()
    @After fun stop() = server.stop()

    /**
     * Two "# " headings give the chapters "The Ford" and "The Mill", which the import test
     * expects. The restore test expects this text to yield four prepared scenes.
     */
    private val text = "Title: Two Rivers\n\n# The Ford\n\nAnna waded in. The water was cold. Anna laughed.\n\n" +
        "Ben watched her.\n\n# The Mill\n\nThe mill wheel turned. Ben called to Anna.\n"

    /**
     * Imports the shared text through the stub and registers the result under its book_id, so that
     * a launch with that id finds it on the server.
     */
    private fun book(): StubBook = StubBook(hex(), "Two Rivers").also { importText(it, text); server.state.books[it.book_id] = it }
    /**
     * The fragment hosted in the navigation container, which is the screen now shown.
     */
    private fun screen(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_container)
    private fun status(a: MainActivity) = a.findViewById<TextView>(R.id.statusText)
    private fun phase(a: MainActivity) = a.generateViewModel.uiState.value.phase

    /** Clicks [card], then answers the picker it opened with [file], as the system picker would. */
    private fun pick(a: MainActivity, card: Int, file: File) {
        a.findViewById<View>(card).performClick()
        // The click has to come first, because it starts the picker activity returned here. That
        // request's requestCode is what routes the dispatched result back to the launcher that
        // asked for it.
        val req = shadowOf(a).nextStartedActivityForResult
        val uri = Uri.fromFile(file)
        // Robolectric on JDK 17 cannot open a file Uri for writing itself; the resolver is handed the file's stream.
        shadowOf(a.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        // Dispatching RESULT_OK with the Uri as data stands in for the user choosing the file.
        a.activityResultRegistry.dispatchResult(req.requestCode, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test fun createCardMakesBlankBookAndOpensEdit() {
        val a = TestApp.launch(server).get()
        a.findViewById<View>(R.id.createCard).performClick()
        TestApp.waitFor { screen(a) is EditFragment }
        // Exactly one book exists afterwards, and it is the one the view model now edits.
        assertEquals(listOf(a.generateViewModel.bookId), server.state.books.keys.toList())
    }

    @Test fun importCardImportsTxtWithProgressThenPlays() {
        val a = TestApp.launch(server).get()
        val seen = mutableSetOf<String>()
        val status = status(a)
        pick(a, R.id.importCard, File(a.cacheDir, "rivers.txt").apply { writeText(text) })
        // The status text is sampled on every poll round, so transient progress messages are
        // collected before the play screen replaces the file screen.
        TestApp.waitFor { seen += status.text.toString(); screen(a) is PlayFragment }
        val b = server.state.books.values.single()
        assertEquals(listOf("The Ford", "The Mill"), b.chapters.map { it.title })
        assertEquals(b.book_id, a.generateViewModel.bookId)
        assertEquals(PlayerPhase.SCENE_READY, phase(a))
        // Passing the collected texts as the message shows everything that was seen if the import
        // message is missing.
        assertTrue(seen.toString(), "Imported \"Two Rivers\"" in seen)
    }

    @Test fun savedBookIsRestoredOnStart() {
        val b = book()
        val a = TestApp.launch(server, b.book_id).get()
        TestApp.waitFor { phase(a) == PlayerPhase.SCENE_READY }
        // Restoring selects the first scene of the first chapter, stores the manifest's build_id
        // in prefs, and replays exactly one prepared playback with four scenes.
        assertEquals(b.chapters[0].scenes[0].scene_id, SharedPositionManager.current.value.sceneId)
        assertEquals(b.manifest.build_id, TestApp.prefs().getString("build_id", null))
        assertEquals(4, a.generateViewModel.playbackPrepared.replayCache.single().scenes.size)
    }

    @Test fun downloadCardsExportFourWays() {
        val b = book()
        // Audio and video are generated for every scene, so that the audio and video exports have
        // media to write.
        generate(server.state, b, "audio", b.scenes()); generate(server.state, b, "video", b.scenes())
        val a = TestApp.launch(server, b.book_id).get()
        // linkedMapOf keeps insertion order, so the four exports run one after another in button
        // order. For video, the zip holds one entry per unit, one per scene, and one more. For
        // example, scenes of 2 and 3 units would give 3 + 4 + 1 = 8 entries.
        val checks = linkedMapOf<Int, (File) -> Unit>(
            R.id.downloadBookButton to { f -> assertTrue(f.readText().startsWith("Title: Two Rivers\n\n# The Ford")) },
            R.id.downloadAudioButton to { f -> assertEquals("RIFF", f.readText().take(4)) },
            R.id.downloadVideoButton to { f -> assertEquals(b.scenes().sumOf { it.second.units.size + 1 } + 1, ZipFile(f).size()) },
            R.id.downloadStoryboardButton to { f -> assertTrue(f.readText().contains("The mill wheel turned.")) },
        )
        for ((card, check) in checks) {
            // Restoring is asynchronous, so each button is awaited until it becomes enabled before
            // it is clicked.
            TestApp.waitFor { a.findViewById<View>(card).isEnabled }
            val out = File(a.cacheDir, "out-$card")
            pick(a, card, out)
            // The file is only read once exporting has finished. By then the toast and an export
            // progress of exactly 1 must both be present.
            TestApp.waitFor { !a.generateViewModel.isExporting.value }
            assertEquals("Saved to the chosen file", ShadowToast.getTextOfLatestToast())
            assertEquals(1f, a.generateViewModel.exportProgress.value)
            check(out)
        }
    }

    @Test fun libraryCardOpensLibraryAndBackReturns() {
        val a = TestApp.launch(server).get()
        a.findViewById<View>(R.id.libraryCard).performClick(); TestApp.idle()
        assertTrue(screen(a) is LibraryFragment)
        // Back pops the library and returns to the File tab's own screen.
        a.onBackPressedDispatcher.onBackPressed(); TestApp.idle()
        assertTrue(screen(a) is com.example.animastor.ui.FileFragment)
    }

    // ---- rules ----

    @Test fun refusedFileEndsAsErrorOnStatusText() {
        val a = TestApp.launch(server).get()
        pick(a, R.id.importCard, File(a.cacheDir, "empty.txt").apply { writeText("") })
        TestApp.waitFor { status(a).text == "The file is empty" }
        // A few raw bytes that include a zero are refused as not being text, with a different
        // message from the empty file.
        pick(a, R.id.importCard, File(a.cacheDir, "cover.txt").apply { writeBytes(byteArrayOf(80, 0, 71)) })
        TestApp.waitFor { status(a).text == "The file is not a text file" }
        // Neither refused file creates a book on the server.
        assertTrue(server.state.books.isEmpty())
    }

    @Test fun statusTextFollowsPhaseErrorAndImportMessages() {
        val a = TestApp.launch(server).get()
        fun shown(s: GenUiState): String? {
            // Writing straight into _uiState and then idling lets the fragment's observer redraw.
            // The helper returns null when the status view is not visible.
            a.generateViewModel._uiState.value = s; TestApp.idle()
            return status(a).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        }
        assertEquals("Opening book…", shown(GenUiState(PlayerPhase.IMPORTING_TXT)))
        // While importing, the last progress message replaces the phase's default text: with ["a",
        // "b"], "b" is shown.
        assertEquals("b", shown(GenUiState(PlayerPhase.IMPORTING_TXT, importProgressMessages = listOf("a", "b"))))
        assertEquals("Generating…", shown(GenUiState(PlayerPhase.GENERATING)))
        assertEquals("Checking files…", shown(GenUiState(PlayerPhase.DOWNLOADING)))
        // An error message overrides the phase text.
        assertEquals("boom", shown(GenUiState(PlayerPhase.GENERATING, errorMessage = "boom")))
        assertEquals(null, shown(GenUiState(PlayerPhase.SCENE_READY)))
    }

    @Test fun exportButtonsNeedBookSceneReadyAndNoExport() {
        // Each button becomes 1 or 0, in the order book, audio, video, storyboard, so that one
        // list comparison covers all four.
        fun enabled(a: MainActivity) = listOf(R.id.downloadBookButton, R.id.downloadAudioButton, R.id.downloadVideoButton,
            R.id.downloadStoryboardButton).map { if (a.findViewById<View>(it).isEnabled) 1 else 0 }
        // Without a book, every export button is disabled.
        assertEquals(listOf(0, 0, 0, 0), enabled(TestApp.launch(server).get()))
        val a = TestApp.launch(server, book().book_id).get()
        TestApp.waitFor { phase(a) == PlayerPhase.SCENE_READY }
        assertEquals(listOf(1, 1, 1, 1), enabled(a))
        val vm = a.generateViewModel
        // An export in progress disables all four buttons, and they come back once it ends.
        vm.isExporting.value = true; TestApp.idle()
        assertEquals(listOf(0, 0, 0, 0), enabled(a))
        vm.isExporting.value = false; TestApp.idle()
        assertEquals(listOf(1, 1, 1, 1), enabled(a))
        vm._uiState.value = GenUiState(PlayerPhase.IDLE); TestApp.idle()
        // In IDLE, only the book download stays enabled. The media exports need a ready phase such
        // as SCENE_READY or PLAYING.
        assertEquals(listOf(1, 0, 0, 0), enabled(a))
        vm._uiState.value = GenUiState(PlayerPhase.PLAYING); TestApp.idle()
        assertEquals(listOf(1, 1, 1, 1), enabled(a))
    }

    @Test fun importStageFromStringIgnoresCaseAndFallsBackToCompleting() {
        // Matching ignores case: "done" and "Extracting_Characters" resolve to their stages, while
        // unknown or empty strings fall back to COMPLETING.
        assertEquals(ImportStage.DONE, ImportStage.fromString("done"))
        assertEquals(ImportStage.EXTRACTING_CHARACTERS, ImportStage.fromString("Extracting_Characters"))
        assertEquals(ImportStage.COMPLETING, ImportStage.fromString("unknown"))
        assertEquals(ImportStage.COMPLETING, ImportStage.fromString(""))
    }
}
