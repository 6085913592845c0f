/*
 * Walks the auth dialog through a refused sign-in, a successful one and a sign-out. It checks
 * AuthStore's user, the stub server's token map, and that the activity is replaced after sign-in.
 * The test keeps the launch handle c and calls c.get() again each time, because signing in
 * recreates the activity. open() clicks the auth button and waits for the dialog, and fields()
 * walks the dialog's view tree depth first to collect its EditTexts in layout order.
 */
package com.example.animastor

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.example.animastor.repository.AuthStore
import com.example.animastor.stubs.StubBook
import com.example.animastor.stubs.hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test fun authButtonSignsInShowsUserSignsOutAndAppFollows() {
        val server = TestApp.server()
        try {
            val book = StubBook(hex(), "Mine").also { server.state.books[it.book_id] = it }
            val c = TestApp.launch(server, book.book_id)
            val first = c.get()
            fun open(): AlertDialog {
                c.get().findViewById<View>(R.id.auth_button).performClick()
                TestApp.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
                return ShadowDialog.getLatestDialog() as AlertDialog
            }
            fun texts(d: AlertDialog) = TestApp.texts(d.window!!.decorView)
            fun fields(d: AlertDialog): List<EditText> {
                val out = mutableListOf<EditText>()
                fun walk(v: View) { if (v is EditText) out += v else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
                walk(d.window!!.decorView)
                return out
            }

            var d = open()
            // Destructuring takes the first two fields found, name then password, by layout order.
            val (name, password) = fields(d)
            name.setText("ann")
            // The neutral button signs in. Without a password, the dialog stays open and shows the
            // error.
            d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            TestApp.waitFor { "Sign-in failed: name and password are required" in texts(d) }
            assertTrue(d.isShowing)
            password.setText("secret")
            d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            // Success closes the dialog and yields a new activity instance.
            TestApp.waitFor { !d.isShowing && c.get() !== first }
            assertEquals("ann", AuthStore.state.value.user)
            // The server holds exactly one token, and it belongs to ann.
            assertEquals(listOf("ann"), server.state.tokens.values.toList())
            assertEquals("", c.get().generateViewModel.bookId)        // the previous user's book was dropped

            d = open()
            // While signed in, the dialog names the user, and its positive button signs out.
            assertTrue(texts(d).toString(), "Signed in as ann" in texts(d))
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestApp.waitFor { !d.isShowing }
            assertEquals(null, AuthStore.state.value.user)
            // Signing out clears the user locally and removes the token on the server.
            assertTrue(server.state.tokens.isEmpty())
            // Once signed out, the dialog again offers the two sign-in fields.
            assertEquals(2, fields(open()).size)
        } finally { server.stop() }
    }
}
