/*
 * Hosts the app's tabs and screens in one container driven by the bottom navigation. Selecting a
 * tab clears the back stack and puts a fresh fragment in the container, while openScreen stacks a
 * screen on top. onCreate wires the toolbar buttons and starts collectors for playback
 * preparations, generation status and auth. Both view models are scoped to the activity, so tabs
 * that ask the activity for them get the same instances.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.ActivityMainBinding
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.AuthStore
import kotlinx.coroutines.launch

/** The main screen: toolbar, the five tabs in navHostContainer and the bottom navigation. */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
        private set
    val generateViewModel: GenerateViewModel by viewModels { GenerateViewModel.factory }
    val playbackViewModel: PlaybackViewModel by viewModels { PlaybackViewModel.factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialized before super.onCreate, because restored fragments are recreated during that
        // call and may already use the client.
        RetrofitClient.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.aiHelperBubble.visibility = View.GONE

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Only on a fresh start; setting selectedItemId fires the listener, which loads the File
        // tab. After recreation, the restored fragment stays.
        if (savedInstanceState == null) binding.bottomNavigation.selectedItemId = R.id.fileFragment

        binding.settingsButton.setOnClickListener { openScreen(SettingsFragment()) }
        binding.toolbarAiButton.setOnClickListener { openScreen(AiAssistantFragment()) }
        binding.authButton.setOnClickListener { lifecycleScope.launch { refreshAuthAndShowDialog() } }

        lifecycleScope.launch { generateViewModel.playbackPrepared.collect(PlaybackPreparationCollector(this@MainActivity)) }
        // onGenerationStatus is called on every uiState change, not only when the status itself
        // changes.
        lifecycleScope.launch { generateViewModel.uiState.collect { onGenerationStatus(it.generationStatus) } }
        lifecycleScope.launch { refreshAuthStore() }
    }

    private fun showTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.editFragment -> EditFragment()
            R.id.generateFragment -> GenerateFragment()
            R.id.navigateFragment -> NavigateFragment()
            R.id.playFragment -> PlayFragment()
            else -> FileFragment()
        }
        // Drops every screen opened with openScreen, so switching tabs never leads back to a
        // screen from another tab.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_container, fragment).commit()
    }

    /** Opens a screen over the current tab; back returns. */
    fun openScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun switchToGenerateTab() {
        binding.bottomNavigation.selectedItemId = R.id.generateFragment
    }

    fun switchToPlayTab() {
        binding.bottomNavigation.selectedItemId = R.id.playFragment
    }

    /** Selects the Edit tab when [switch] is set. */
    fun switchToEditTab(switch: Boolean) {
        if (switch) binding.bottomNavigation.selectedItemId = R.id.editFragment
    }

    /** Shows the generation status as a badge on the Generate item: none while idle. */
    fun updateNavIconStatus(status: GenerationStatus?) {
        val nav = binding.bottomNavigation
        // Null and IDLE remove the badge; RUNNING is shown in the accent color, ERROR in the error
        // color, and any other status in the success color.
        if (status == null || status == GenerationStatus.IDLE) {
            nav.removeBadge(R.id.generateFragment)
            return
        }
        nav.getOrCreateBadge(R.id.generateFragment).backgroundColor = getColor(
            when (status) {
                GenerationStatus.RUNNING -> R.color.cinema_accent
                GenerationStatus.ERROR -> R.color.cinema_error
                else -> R.color.cinema_success
            }
        )
    }

    /** When the signed-in user changed, what belonged to the previous one is dropped and the app reloads. */
    internal fun handleAuthTransition(before: AuthStore.AuthState) {
        if (AuthStore.state.value.user == before.user) return
        // Removing the saved ids keeps the next GenerateViewModel from reopening the previous
        // user's book.
        generateViewModel.forgetSavedBook()
        SharedPositionManager.navigateTo(null, null)
        // Clearing the store drops both view models before recreate, so the new activity builds
        // fresh ones.
        viewModelStore.clear()
        recreate()
    }
}
