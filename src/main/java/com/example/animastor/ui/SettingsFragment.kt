/*
 * Settings screen that shows the current server URL and passes each edit straight to
 * RetrofitClient. It hides the controls this screen does not use. It opens the worker settings and
 * private workers screens through MainActivity.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.example.animastor.R
import com.example.animastor.databinding.FragmentSettingsBinding
import com.example.animastor.network.RetrofitClient

/** Settings: the server URL the app talks to, and the worker screens. */
class SettingsFragment : Fragment(R.layout.fragment_settings) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentSettingsBinding.bind(view)
        b.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        for (unused in listOf(b.aiProviderButton, b.vbookSettingsButton, b.clearCacheButton, b.deleteVbookButton,
            b.languageSpinner, b.themeSpinner, b.debugInfo)) unused.visibility = View.GONE

        // Filled before the listener is attached, so showing the URL does not write it back.
        b.serverUrlInput.setText(RetrofitClient.baseUrl)
        // Fires on every keystroke, so partial URLs reach setServerUrl while typing; an empty
        // field passes an empty string.
        b.serverUrlInput.doAfterTextChanged { RetrofitClient.setServerUrl(it?.toString().orEmpty()) }
        b.workerSettingsButton.setOnClickListener { (requireActivity() as MainActivity).openScreen(WorkerSettingsFragment()) }
        b.privateWorkersButton.setOnClickListener { (requireActivity() as MainActivity).openScreen(PrivateWorkersFragment()) }
    }
}
