/*
 * Lists private workers from one API call made when the view is created. One row per worker is
 * inflated into the container, showing name, status and type. An empty list shows a hint and a
 * failed call shows the exception's message. The add button opens the setup wizard through
 * MainActivity.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentPrivateWorkersBinding
import com.example.animastor.databinding.ItemPrivateWorkerBinding
import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.launch

/** The user's private workers, and the way to set up another. */
class PrivateWorkersFragment : Fragment(R.layout.fragment_private_workers) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentPrivateWorkersBinding.bind(view)
        b.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        b.addWorkerButton.setOnClickListener { (requireActivity() as MainActivity).openScreen(WorkerSetupWizardFragment()) }
        // Runs on the view lifecycle scope, so the request ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val workers = RetrofitClient.api.getWorkerCounts().private_workers
                if (workers.isEmpty()) b.listHint.setText(R.string.worker_empty)
                for (w in workers) {
                    val item = ItemPrivateWorkerBinding.inflate(layoutInflater, b.workersContainer, true)
                    item.workerName.text = w.name
                    item.workerStatus.text = w.status
                    item.workerMeta.text = w.worker_type
                    // Rows are display-only; their action area stays hidden.
                    item.workerActions.visibility = View.GONE
                }
            } catch (e: Exception) {
                b.errorLabel.text = e.message
                b.errorLabel.visibility = View.VISIBLE
            }
        }
    }
}
