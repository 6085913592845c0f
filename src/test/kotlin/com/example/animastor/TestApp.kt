package com.example.animastor

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.animastor.network.RetrofitClient
import com.example.animastor.stubs.StubServer
import com.example.animastor.ui.MainActivity
import com.example.animastor.ui.SharedPositionManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Test harness: the stand-in on a free loopback port, the app pointed at it through the server-URL setting. */
object TestApp {
    fun server(): StubServer = StubServer().also { it.start(0) }

    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences(RetrofitClient.PREFS, Context.MODE_PRIVATE)

    /** Starts MainActivity against [server], with [bookId] as the saved book when given. */
    fun launch(server: StubServer, bookId: String? = null): ActivityController<MainActivity> {
        val edit = prefs().edit().clear().putString(RetrofitClient.KEY_SERVER_URL, server.baseUrl)
        if (bookId != null) edit.putString("book_id", bookId)
        edit.commit()
        SharedPositionManager.navigateTo(null, null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the IO work run until [done] holds, for at most [ms]. */
    fun waitFor(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
    }

    /** The texts of the visible TextViews under [root]. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
