/*
 * The screen for one layer's workflows. The layer comes from the fragment arguments, and the
 * screen shares the manager's activity-scoped model. Opening it reloads all connectors with this
 * layer selected. It observes the filtered list and the loading flag. An upload flows from the
 * file picker, to reading on the IO dispatcher, to parsing on the Default dispatcher, to
 * `createConnector`. A failure shows a toast, and the list is refreshed at the end either way.
 */
package com.example.animastor.ui

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentWorkflowTypeListBinding
import com.example.animastor.network.RetrofitClient
import com.example.animastor.repository.CreateConnectorRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "WorkflowTypeList"

/** One layer's workflows: enable or disable each, open its details, add one from a JSON file. */
class WorkflowTypeListFragment : Fragment(R.layout.fragment_workflow_type_list) {
    private val sharedViewModel: WorkflowManagerViewModel by activityViewModels { WorkflowManagerViewModel.factory }
    /**
     * Re-reads the arguments on every access. A missing type gives an empty string, and having no
     * arguments at all throws.
     */
    private val type get() = requireArguments().getString(ARG_TYPE).orEmpty()
    /**
     * Registered when the fragment is constructed, as the activity-result API requires. A null
     * URI, meaning the picker was cancelled, is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { uploadConnectorFile(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWorkflowTypeListBinding.bind(view)
        // The first letter is capitalised for the title: "audio" becomes "Audio".
        binding.toolbar.title = getString(R.string.workflow_type_title, type.replaceFirstChar { it.uppercase() })
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        val adapter = WorkflowListAdapter(this)
        binding.workflowList.adapter = adapter
        binding.addButton.setOnClickListener { pickFile.launch("application/json") }
        viewLifecycleOwner.lifecycleScope.launch(block = WorkflowsObserver(sharedViewModel.workflows, adapter, binding, this))
        viewLifecycleOwner.lifecycleScope.launch { sharedViewModel.loading.collectLatest(WorkflowListLoadingCollector(binding)) }
        refreshWorkflows()
    }

    /**
     * Makes this layer the selected one and refetches every layer.
     */
    fun refreshWorkflows() = sharedViewModel.load(type)

    fun toggleConnector(name: String, status: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch(block = ToggleConnector(name, status, this))
    }

    /** Reads the picked file and registers it as a workflow of this layer; a file that is not JSON is reported. */
    fun uploadConnectorFile(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Reading runs on the IO dispatcher, and the parsing below runs on the Default
            // dispatcher, so the main thread does neither.
            val content = withContext(Dispatchers.IO, ReadConnectorFile(this@WorkflowTypeListFragment, uri))
            val (name, config) = try {
                withContext(Dispatchers.Default, ParseConnectorConfig(content, this@WorkflowTypeListFragment, uri))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), getString(R.string.upload_failed, "not a JSON file"), Toast.LENGTH_LONG).show()
                return@launch
            }
            val reply = try {
                // If the config has no "type" entry, or that entry is null, this layer's type is
                // added. A type already in the file is kept, so an audio screen can still register
                // a file that declares itself "image".
                RetrofitClient.api.createConnector(CreateConnectorRequest(name, if (config["type"] == null) config + ("type" to type) else config))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed request becomes a null reply and is handled by the same check as a
                // refused one.
                null
            }
            // `!= true` covers both a null reply and `ok == false`. The toast shows the backend's
            // error, or the connector name when there is none.
            if (reply?.ok != true) Toast.makeText(requireContext(), getString(R.string.upload_failed, reply?.error ?: name), Toast.LENGTH_LONG).show()
            // Refreshes whether or not the upload succeeded.
            refreshWorkflows()
        }
    }

    /** A connector name from the file's name: "My Flow.json" gives "my_flow". */
    fun guessConnectorName(uri: Uri): String {
        // Prefers the display name from the content resolver. It falls back to the URI's last path
        // segment when the query returns no cursor or no row.
        val fileName = context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
        // Example: "My Flow (2).json" becomes "my flow (2)", then "my_flow_2_", then "my_flow_2".
        // A name with no letters or digits gives "workflow".
        return fileName.substringAfterLast('/').substringBeforeLast('.').lowercase()
            .replace(Regex("[^a-z0-9]+"), "_").trim('_').ifEmpty { "workflow" }
    }

    companion object {
        private const val ARG_TYPE = "type"
        /**
         * The type is stored in the arguments so it survives the fragment being recreated.
         */
        fun newInstance(type: String) = WorkflowTypeListFragment().apply { arguments = bundleOf(ARG_TYPE to type) }
    }
}
