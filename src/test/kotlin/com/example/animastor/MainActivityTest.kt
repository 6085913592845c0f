package com.example.animastor

import com.example.animastor.ui.FileFragment
import com.example.animastor.ui.GenerateFragment
import com.example.animastor.ui.PlayFragment
import org.junit.Assert.assertTrue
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
}
