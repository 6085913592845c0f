package com.example.animastor

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.example.animastor.stubs.StubBook
import com.example.animastor.ui.BetaSettingsHelpers.WorkerCreateError
import com.example.animastor.ui.BetaSettingsHelpers.WorkerCreateValidation
import com.example.animastor.ui.BetaSettingsHelpers.validateWorkerCreate
import com.example.animastor.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /**
     * Lists v and all its descendants depth-first, including invisible ones, unlike TestApp.texts,
     * which skips hidden subtrees; the wizard's EditText and RadioButtons are found this way.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Idles the main looper after the click so that navigation and dialogs it triggers are built
     * before the next line; results that come over the network still need a waitFor.
     */
    private fun MainActivity.click(id: Int) { findViewById<View>(id).performClick(); TestApp.idle() }
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Recomputed on every access, so it reflects the screen at that moment; the wizard test copies
     * it into a local once it needs several checks against one snapshot.
     */
    private val MainActivity.shown get() = TestApp.texts(window.decorView)

    @Test
    fun job15_countsPerLayerAndLayerTimeoutAndProfileAreSaved() {
        val server = TestApp.server()
        try {
            val book = StubBook("bk1", "Tale").also { server.state.books[it.book_id] = it }
            val a = TestApp.launch(server, book.book_id).get()
            a.click(R.id.settings_button); a.click(R.id.workerSettingsButton)
            // Seeded: audio 2 (1 online), image 2 (2), video 1 (0), vbook 1 (1).
            TestApp.waitFor { a.text(R.id.workerAudioCount) == "2 workers, 1 active" }
            // Read without a further wait, so these three rows must already be filled by the time
            // the audio row shows its text.
            assertEquals(listOf("2 workers, 2 active", "1 workers, 0 active", "1 workers, 1 active"),
                listOf(R.id.workerImageCount, R.id.workerVideoCount, R.id.workerVbookCount).map { a.text(it) })

            val timeout = a.findViewById<Spinner>(R.id.timeoutSpinner)
            val profile = a.findViewById<Spinner>(R.id.profileSpinner)
            TestApp.waitFor { profile.adapter != null }
            // The adapter instance is kept so the wait below can tell, by identity, when the image
            // segment's list has replaced the audio one.
            val before = profile.adapter
            a.click(R.id.segImageButton)
            TestApp.waitFor { profile.adapter !== before && timeout.adapter != null }
            // Ten minutes is the default of every layer timeout in StubLayers, so nothing has been
            // saved yet.
            assertEquals("10 min", timeout.selectedItem)
            timeout.setSelection(3)  // 30 min
            profile.setSelection(1)  // cinematic
            TestApp.waitFor { book.layers.image_timeout_minutes == 30 && server.state.activeProfiles["image"] == "cinematic" }
            // The audio layer keeps its defaults, which shows that the changes went only to the
            // selected segment.
            assertEquals(10, book.layers.audio_timeout_minutes)
            assertEquals("default", server.state.activeProfiles["audio"])
        } finally { server.stop() }
    }

    @Test
    fun job16_wizardRefusesBadNameThenCreatesWorkerAndShowsInstallStep() {
        val server = TestApp.server()
        try {
            val a = TestApp.launch(server).get()
            a.click(R.id.settings_button); a.click(R.id.privateWorkersButton)
            TestApp.waitFor { "No private workers yet" in a.shown }
            a.click(R.id.addWorkerButton)
            // RadioButtons appear only once the type choices of the wizard are built.
            TestApp.waitFor { views(a.window.decorView).any { it is RadioButton } }
            a.click(R.id.dialogActionButton)
            assertTrue("Enter a name for the worker" in a.shown)
            assertEquals(6, server.state.workers.size)

            // The padded name is expected back as "studio-pc", because validation trims it before
            // the worker is created.
            views(a.window.decorView).filterIsInstance<EditText>().single().setText("  studio-pc ")
            views(a.window.decorView).filterIsInstance<RadioButton>().first { it.text == "Narration (audio)" }.performClick()
            a.click(R.id.dialogActionButton)
            TestApp.waitFor { "sha256sum installer.sh" in a.shown }
            val w = server.state.workers.last()
            assertEquals("studio-pc" to "audio", w.name to w.worker_type)
            val shown = a.shown
            assertTrue(w.token!! in shown && "Worker studio-pc created" in shown && "narration_basic" in shown)
            // Installer checksum, then the installer and both audio workflows with their checksums.
            assertEquals(4, shown.count { Regex("[0-9a-f]{64}").matches(it) })
            assertTrue("sha256sum narration_expressive.json" in shown)

            a.click(R.id.dialogActionButton)  // Done
            TestApp.waitFor { "studio-pc" in a.shown }
            a.onBackPressedDispatcher.onBackPressed(); TestApp.idle()
            a.click(R.id.workerSettingsButton)
            // Audio goes from 2 to 3 workers but stays at 1 active, since the new worker is still
            // pending.
            TestApp.waitFor { a.text(R.id.workerAudioCount) == "3 workers, 1 active" }
            assertTrue("studio-pc · audio · pending" in a.shown)
        } finally { server.stop() }
    }

    @Test
    fun workerCreateValidation() {
        assertEquals(WorkerCreateError(R.string.worker_name_required), validateWorkerCreate("  ", "audio"))
        // With 188 this fixes the limit at 64 characters after trimming: 65 fails, while 64 padded
        // with spaces passes.
        assertEquals(WorkerCreateError(R.string.worker_name_too_long), validateWorkerCreate("x".repeat(65), "audio"))
        // A missing type and an unknown one give the same error.
        assertEquals(WorkerCreateError(R.string.worker_type_invalid), validateWorkerCreate("box", null))
        assertEquals(WorkerCreateError(R.string.worker_type_invalid), validateWorkerCreate("box", "music"))
        // On success the trimmed name and the type come back; assertEquals relies on these results
        // comparing by value.
        assertEquals(WorkerCreateValidation("x".repeat(64), "vbook"), validateWorkerCreate(" ${"x".repeat(64)} ", "vbook"))
    }
}
