/*
 * Shows a remote library page in a web view inside a fragment with a toolbar. The view binding is
 * created in onViewCreated and cleared in onDestroyView. Both the toolbar's navigation icon and
 * the back button pop the fragment off the back stack.
 */
package com.example.animastor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.example.animastor.R
import com.example.animastor.databinding.FragmentLibraryBinding

class LibraryFragment : Fragment(R.layout.fragment_library) {

    /**
     * Null whenever the fragment has no view, so every access uses a safe call.
     */
    private var binding: FragmentLibraryBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLibraryBinding.bind(view)

        binding?.toolbar?.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Back navigates inside the web view first, then leaves the fragment
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val wv = binding?.webView
            if (wv?.canGoBack() == true) {
                wv.goBack()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        setupWebView()
    }



    /**
     * Does nothing if called while the binding is null.
     */
    private fun setupWebView() {
        binding?.webView?.apply {
            settings.javaScriptEnabled = true
            settings.displayZoomControls = false
            settings.builtInZoomControls = false
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true

            // Setting a plain WebViewClient keeps link navigation inside this web view rather than
            // handing it to another app.
            webViewClient = WebViewClient()
            val url = "https://app.studio-host.example/library"
            loadUrl(url)
        }
    }

    /**
     * Dropping the binding lets the old view hierarchy be collected while the fragment object
     * lives on.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
