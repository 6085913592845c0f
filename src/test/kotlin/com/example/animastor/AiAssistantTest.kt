/*
 * Robolectric tests for the AI assistant screen against a local test server. The first test opens
 * a book, moves to a scene, asks two questions and checks the typing indicator, the message count
 * and the answer text. It then checks that a blank question is ignored and that the back button
 * returns to the file screen. The second test checks the error text when the backend refuses a
 * question. `ask` and `tap` drive the UI the way a user would.
 */
package com.example.animastor

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.stubs.StubBook
import com.example.animastor.stubs.importText
import com.example.animastor.ui.AiAssistantFragment
import com.example.animastor.ui.FileFragment
import com.example.animastor.ui.MainActivity
import com.example.animastor.ui.SharedPositionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiAssistantTest {
    /**
     * Only fills the field and clicks send; the caller waits for results itself.
     */
    private fun MainActivity.ask(q: String) {
        findViewById<EditText>(R.id.inputField).setText(q)
        findViewById<View>(R.id.sendButton).performClick()
    }
    /** A real touch at [id]'s centre: a down and an up event dispatched to the window. */
    private fun MainActivity.tap(id: Int) {
        val v = findViewById<View>(id)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Centre in window coordinates: a view at (100, 200) of size 40×20 gives (120, 210).
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        // Down and up share one timestamp and carry no meta state.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        TestApp.idle()
    }
    private val MainActivity.typing get() = findViewById<View>(R.id.typingIndicator)
    /**
     * Throws if the list has no adapter yet.
     */
    private val MainActivity.messageCount get() = findViewById<RecyclerView>(R.id.messageList).adapter!!.itemCount

    /**
     * The scene is chosen through `SharedPositionManager` rather than the UI, and the position
     * label must follow it.
     */
    @Test
    fun job12_asksAboutTheChosenSceneWithTypingIndicator() {
        val server = TestApp.server()
        try {
            // The heading becomes the chapter title, and the two paragraphs become the scenes
            // checked below.
            val book = StubBook("bk1", "Tale").also { importText(it, "# The Harbour\n\nThe ship came in.\n\nThe gulls cried.") }
            server.state.books[book.book_id] = book
            val a = TestApp.launch(server, book.book_id).get()
            TestApp.waitFor { SharedPositionManager.current.value.sceneId != null }  // the book is open
            a.findViewById<View>(R.id.toolbarAiButton).performClick(); TestApp.idle()
            val ch = book.chapters[0]; val scene = ch.scenes[1]
            SharedPositionManager.navigateTo(ch.chapter_id, scene.scene_id); TestApp.idle()
            assertEquals("Chapter ${ch.chapter_id}, scene ${scene.scene_id}", a.findViewById<TextView>(R.id.positionLabel).text)

            // Each round adds a question and an answer: round 0 waits for 2 messages, round 1 for
            // 4.
            for ((i, q) in listOf("Who is here?", "What happens next?").withIndex()) {
                a.ask(q)
                assertEquals(View.VISIBLE, a.typing.visibility)
                val dots = a.findViewById<ViewGroup>(R.id.typingBubble).children.map { it.alpha }.toList()
                // Right after sending, the first dot is fully opaque and the other two are at
                // 0.25.
                assertEquals(listOf(1f, 0.25f, 0.25f), dots)
                TestApp.waitFor { a.messageCount == 2 * i + 2 }
                assertEquals(View.GONE, a.typing.visibility)
                // The expected answer names the chapter title, the scene name and the question,
                // and quotes the scene's first text.
                val answer = "About chapter \"The Harbour\", scene \"Scene 2\": you asked \"$q\". The scene begins: \"The gulls cried.\""
                TestApp.waitFor { listOf(q, answer).all { it in TestApp.texts(a.window.decorView) } }
            }
            // A whitespace-only question adds no message and does not show the typing indicator.
            a.ask("   ")
            TestApp.idle()
            assertEquals(4, a.messageCount)
            assertEquals(View.GONE, a.typing.visibility)

            // A dispatched touch rather than `performClick`, so the back button is reached through
            // the window's touch handling.
            a.tap(R.id.backButton)
            assertTrue(a.supportFragmentManager.findFragmentById(R.id.nav_host_container) is FileFragment)
        } finally { server.stop() }
    }

    /**
     * Without an open book the backend answers with 404, and that status must appear in the error
     * text.
     */
    @Test
    fun failedAnswerShowsTheErrorText() {
        val server = TestApp.server()
        try {
            val a = TestApp.launch(server).get()  // no book open: the backend refuses the question
            a.findViewById<View>(R.id.toolbarAiButton).performClick(); TestApp.idle()
            // Back also works when the conversation is empty.
            a.tap(R.id.backButton)   // with no messages
            assertTrue(a.supportFragmentManager.findFragmentById(R.id.nav_host_container) is FileFragment)
            a.findViewById<View>(R.id.toolbarAiButton).performClick(); TestApp.idle()
            assertTrue(a.supportFragmentManager.findFragmentById(R.id.nav_host_container) is AiAssistantFragment)
            a.ask("Anyone there?")
            // The indicator must be hidden after a failure as well as after an answer.
            TestApp.waitFor { TestApp.texts(a.window.decorView).any { it.startsWith("Could not get an answer: HTTP 404") } }
            assertEquals(View.GONE, a.typing.visibility)
        } finally { server.stop() }
    }
}
