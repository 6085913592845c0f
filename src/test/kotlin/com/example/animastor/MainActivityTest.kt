/*
 * Checks that MainActivity opens on the File tab and switches between the File, Generate and Play
 * tabs. It also checks that a server URL typed into the settings dialog becomes RetrofitClient's
 * base URL, which the next API call uses. Each test launches against a stub server that a finally
 * block stops.
 */
package com.example.animastor

import com.example.animastor.ui.FileFragment
import com.example.animastor.ui.GenerateFragment
import com.example.animastor.ui.PlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.example.animastor.network.RetrofitClient
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnFileTabAndSwitchesTabs() {
        val server = TestApp.server()
        try {
            val activity = TestApp.launch(server).get()
            val fm = activity.supportFragmentManager
            assertTrue(fm.findFragmentById(R.id.nav_host_container) is FileFragment)
            activity.switchToGenerateTab(); TestApp.idle()
            assertTrue(fm.findFragmentById(R.id.nav_host_container) is GenerateFragment)
            activity.switchToPlayTab(); TestApp.idle()
            assertTrue(fm.findFragmentById(R.id.nav_host_container) is PlayFragment)
        } finally { server.stop() }
    }

    @Test
    fun serverUrlSettingReachesTheApi() {
        val server = TestApp.server()
        try {
            val activity = TestApp.launch(server).get()
            // A preset URL pointing elsewhere must appear in the input, which shows that the
            // dialog reads the stored setting.
            TestApp.prefs().edit().putString(RetrofitClient.KEY_SERVER_URL, "http://127.0.0.1:9/").commit()
            activity.binding.settingsButton.performClick(); TestApp.idle()
            val input = activity.findViewById<TextInputEditText>(R.id.serverUrlInput)
            assertEquals("http://127.0.0.1:9/", input.text.toString())
            // Setting the text alone, without any confirm step, is expected to change the client's
            // base URL.
            input.setText(server.baseUrl)
            assertEquals(server.baseUrl, RetrofitClient.baseUrl)
            val counts = runBlocking { RetrofitClient.api.getWorkerCounts() }
            // The call reaches the stub, whose audio worker count equals the number of audio
            // workers in its state.
            assertEquals(server.state.workers.count { it.worker_type == "audio" }, counts.audio)
        } finally { server.stop() }
    }
}
