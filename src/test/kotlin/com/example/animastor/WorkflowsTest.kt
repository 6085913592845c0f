package com.example.animastor

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.animastor.ui.MainActivity
import com.example.animastor.ui.TabContentFragment
import com.example.animastor.ui.WorkflowDetailsFragment
import com.example.animastor.ui.WorkflowDetailsViewModel.BindingDisplayItem
import com.example.animastor.ui.WorkflowManagerFragment
import com.example.animastor.ui.WorkflowTypeListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WorkflowsTest {
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The fragment now shown in the navigation container; the non-null assertion fails the test if
     * no screen is there.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
    /**
     * Gives null when the current screen has no list, which is why the waits use safe calls on it.
     */
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.workflowList)

    /** Clicks the first clickable view holding a text that contains [s]. */
    private fun click(root: View, s: String) {
        // Searches depth-first and returns the outermost visible clickable view whose visible
        // texts contain s, taking the first match in child order and skipping hidden subtrees.
        fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
            else if (v.isClickable && TestApp.texts(v).any { it.contains(s) }) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Fails with a NullPointerException when no such view exists.
        find(root)!!.performClick(); TestApp.idle()
    }

    // Job 13: counts and labels per layer, disable one, add one from a JSON file, refuse a file that is not JSON.
    @Test
    fun managerCountsToggleAndAdd() {
        val server = TestApp.server()
        try {
            val a = TestApp.launch(server).get()
            a.openScreen(WorkflowManagerFragment())
            // The video subtitle is the last label to fill, so once it is there the others can be
            // read without waiting.
            TestApp.waitFor { a.text(R.id.videoSubtitle) == "Scene motion" }
            assertEquals(listOf("1 active workflow", "Basic narration", "1 active workflow", "Scene still", "1 active workflow"),
                listOf(R.id.audioCount, R.id.audioSubtitle, R.id.imageCount, R.id.imageSubtitle, R.id.videoCount).map { a.text(it) })

            a.findViewById<View>(R.id.audioManageButton).performClick()
            TestApp.waitFor { a.list()?.adapter?.itemCount == 2 }
            a.list().getChildAt(0).findViewById<View>(R.id.enableSwitch).performClick()
            TestApp.waitFor { !server.state.connectors["narration_basic"]!!.enabled }
            a.onBackPressedDispatcher.onBackPressed()
            // Audio had one active workflow, so turning it off leaves none, and the subtitle falls
            // back to "No workflows".
            TestApp.waitFor { a.text(R.id.audioCount) == "0 active workflows" && a.text(R.id.audioSubtitle) == "No workflows" }

            a.findViewById<View>(R.id.audioManageButton).performClick()
            TestApp.waitFor { a.list()?.adapter?.itemCount == 2 }
            val list = a.screen() as WorkflowTypeListFragment
            // The connector name comes from the file name: "Calm Voice.json" is stored as
            // "calm_voice", the key read below.
            val good = File(a.cacheDir, "Calm Voice.json").apply { writeText("""{"label":"Calm voice","1":{"class_type":"SaveAudio","inputs":{"seed":0}}}""") }
            // Called on the fragment directly, with no file picker involved.
            list.uploadConnectorFile(Uri.fromFile(good))
            TestApp.waitFor { a.list().adapter!!.itemCount == 3 }
            assertEquals("audio", server.state.connectors["calm_voice"]!!.type)
            // The JSON number 0 is stored as the Long 0L, not as a Double.
            assertEquals(0L, server.state.connectors["calm_voice"]!!.nodeInputs("1")!!["seed"])

            list.uploadConnectorFile(Uri.fromFile(File(a.cacheDir, "notes.txt").apply { writeText("just some notes") }))
            TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "Could not add the workflow: not a JSON file" }
            // The total includes calm_voice, so the refused text file added no connector.
            assertEquals(7, server.state.connectors.size)
        } finally { server.stop() }
    }

    // Job 14: header and status, tabs, a binding's node id and a parameter's value changed, developer view.
    @Test
    fun detailsBindingParameterAndDeveloperView() {
        val server = TestApp.server()
        try {
            val a = TestApp.launch(server).get()
            a.openScreen(WorkflowTypeListFragment.newInstance("image"))
            TestApp.waitFor { a.list()?.adapter?.itemCount == 2 }
            a.list().getChildAt(0).findViewById<View>(R.id.detailsButton).performClick()
            // Four tabs and "Compatible" together mean the details have loaded.
            TestApp.waitFor { a.text(R.id.statusText) == "Compatible" && a.findViewById<TabLayout>(R.id.tabLayout).tabCount == 4 }
            assertEquals("Type: image", a.text(R.id.workflowType))
            val pager = a.findViewById<ViewPager2>(R.id.viewPager)

            click(pager, "prompt → node 2")
            val bindingDialog = ShadowDialog.getLatestDialog()
            bindingDialog.findViewById<TextInputEditText>(R.id.paramInput).setText("9")
            bindingDialog.findViewById<View>(R.id.saveButton).performClick()
            // Node 9 is not in the workflow, so saving it both relabels the row and turns the
            // status to "Not compatible".
            TestApp.waitFor { TestApp.texts(pager).any { it.contains("prompt → node 9") } && a.text(R.id.statusText) == "Not compatible" }
            // The node id is stored as the string "9".
            assertEquals("9", server.state.connectors["scene_still"]!!.inputs[0].nodeId)
            // The fourth tab lists why the workflow is not compatible.
            a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
            TestApp.waitFor { TestApp.texts(pager).contains("inputs.prompt: node 9 is not in the workflow") }

            a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
            TestApp.waitFor { TestApp.texts(pager).contains("Steps") }
            click(pager, "Steps")
            val paramDialog = ShadowDialog.getLatestDialog()
            paramDialog.findViewById<TextInputEditText>(R.id.paramInput).setText("35")
            paramDialog.findViewById<View>(R.id.saveButton).performClick()
            click(pager, "Sampler")
            (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.dialogRoot).getChildAt(2) as ViewGroup)
                .getChildAt(1).performClick()
            // The row chosen in the Sampler dialog is the one the wait below expects to show as
            // dpmpp_2m.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveButton).performClick()
            TestApp.waitFor { TestApp.texts(pager).containsAll(listOf("35", "dpmpp_2m")) }
            val params = server.state.connectors["scene_still"]!!.parameters
            // Steps come back as the Long 35L and the sampler as a string, at positions 0 and 2 of
            // the parameters.
            assertEquals(listOf(35L, "dpmpp_2m"), listOf(params[0].value, params[2].value))

            (a.screen() as WorkflowDetailsFragment).binding!!.toolbar.menu.performIdentifierAction(1, 0)
            // Menu item 1 of the toolbar opens the developer view with the workflow's JSON.
            TestApp.waitFor { a.findViewById<TextView>(R.id.jsonText)?.text?.contains("\"class_type\": \"KSampler\"") == true }
            // Steps is written as the integer 35, not 35.0.
            assertTrue(a.text(R.id.jsonText).let { it.contains("\"steps\": 35,") && it.contains("\"seed\": 0,") })
            // The bindings table shows each binding's section, key, node id and field, here with
            // the new node 9.
            val table = TestApp.texts(a.findViewById(R.id.bindingsContainer))
            assertTrue(table.containsAll(listOf("inputs", "prompt", "9", "text")))
            // The second view tab swaps the bindings table for the JSON text.
            a.findViewById<TabLayout>(R.id.viewTabs).getTabAt(1)!!.select(); TestApp.idle()
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.jsonScrollView).visibility)
            assertEquals(View.GONE, a.findViewById<View>(R.id.bindingsScrollView).visibility)
        } finally { server.stop() }
    }

    @Test
    fun leavingDetailsWhileABindingSavesEndsQuietly() {
        val server = TestApp.server()
        val asked = CountDownLatch(1)
        val release = CountDownLatch(1)
        try {
            server.beforeAnswer = { if (it.endsWith("/binding")) { asked.countDown(); release.await(10, TimeUnit.SECONDS) } }
            val a = TestApp.launch(server).get()
            a.openScreen(WorkflowDetailsFragment.newInstance("scene_still")); TestApp.waitFor { a.text(R.id.statusText) == "Compatible" }
            click(a.findViewById(R.id.viewPager), "prompt → node 2")
            ShadowDialog.getLatestDialog().run { findViewById<TextInputEditText>(R.id.paramInput).setText("9"); findViewById<View>(R.id.saveButton).performClick() }
            // At this point the save is in flight and cannot complete.
            TestApp.waitFor { asked.count == 0L }
            // Leaving the screen while the request is still blocked.
            a.onBackPressedDispatcher.onBackPressed(); TestApp.idle()
            assertNull(ShadowToast.getLatestToast())   // the cancelled save is no error
        } finally { release.countDown(); server.stop() }
    }

    // Rules: value texts, connector names from file names, the header's edit-mode branch.
    @Test
    fun formatValueText() {
        val f = TabContentFragment()
        // Only the type field varies; every other field of the item is a fixed placeholder.
        fun item(type: String) = BindingDisplayItem("k", null, null, null, false, type, null, null, null, null, null)
        // A whole-number int is shown without a decimal part, so 20.0 becomes "20".
        assertEquals("20", f.formatValueText(20.0, item("int")))
        assertEquals("0.5", f.formatValueText(0.5, item("float")))
        assertEquals("euler", f.formatValueText("euler", item("choice")))
        // A missing value is shown as a dash, not as an empty text.
        assertEquals("—", f.formatValueText(null, item("int")))
    }

    @Test
    fun guessConnectorName() {
        val f = WorkflowTypeListFragment()
        // As this case expects, the extension is dropped, the name lowercased, spaces and brackets
        // become single underscores, and there is no trailing underscore.
        assertEquals("calm_voice_v2", f.guessConnectorName(Uri.fromFile(File("/tmp/Calm Voice (v2).json"))))
        // A name that is empty once ".json" is removed falls back to "workflow".
        assertEquals("workflow", f.guessConnectorName(Uri.parse("content://files/document/.json")))
    }

    @Test
    fun editModeShowsInHeaderAndTabs() {
        val server = TestApp.server()
        try {
            val a = TestApp.launch(server).get()
            val details = WorkflowDetailsFragment.newInstance("scene_still")
            a.openScreen(details); TestApp.waitFor { a.text(R.id.statusText) == "Compatible" }
            // Menu item 2 turns on edit mode.
            details.binding!!.toolbar.menu.performIdentifierAction(2, 0)
            val pager = a.findViewById<ViewPager2>(R.id.viewPager)
            // In edit mode the header status reads "Edit mode", and each row in the pager starts
            // with its key on a line of its own.
            TestApp.waitFor { a.text(R.id.statusText) == "Edit mode" && TestApp.texts(pager).any { it.startsWith("prompt\n") } }
        } finally { server.stop() }
    }
}
