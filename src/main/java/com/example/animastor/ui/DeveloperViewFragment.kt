/*
 * Binds the developer view layout, wires the tab listener, and starts four collectors on the view
 * lifecycle scope for loading, JSON, table rows and errors, so they stop with the view. The
 * workflow is loaded only while the view model has no JSON yet, so a recreated view reuses what
 * was already fetched. The binding field is cleared in onDestroyView, and the error collector
 * checks it before showing a toast.
 */
package com.example.animastor.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.FragmentDeveloperViewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private val TAG = "DeveloperView"

/** Tab 0 shows the bindings table, tab 1 the workflow's JSON. */
fun selectTab(binding: FragmentDeveloperViewBinding, position: Int) {
    Log.d(TAG, "tab $position")
    // Any position other than 0 or 1 hides both panes.
    binding.bindingsScrollView.visibility = if (position == 0) View.VISIBLE else View.GONE
    binding.jsonScrollView.visibility = if (position == 1) View.VISIBLE else View.GONE
}

/** Developer view of a workflow: its bindings table and its JSON, switched by the tabs. */
class DeveloperViewFragment : Fragment(R.layout.fragment_developer_view) {
    /**
     * Public and nullable so the error collector can tell whether the view still exists. It is
     * null before onViewCreated and after onDestroyView.
     */
    var binding: FragmentDeveloperViewBinding? = null
    private val viewModel: DeveloperViewViewModel by viewModels { DeveloperViewViewModel.factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentDeveloperViewBinding.bind(view)
        binding = b
        b.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        b.viewTabs.addOnTabSelectedListener(DeveloperViewTabListener(b))
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { viewModel.loading.collectLatest(DeveloperViewLoadingCollector(b)) }
        scope.launch { viewModel.json.collectLatest(DeveloperViewJsonCollector(b)) }
        scope.launch { viewModel.rows.collectLatest(BindingsTableCollector(b, this@DeveloperViewFragment)) }
        scope.launch { viewModel.error.collectLatest(DeveloperViewErrorCollector(this@DeveloperViewFragment)) }
        // The name comes from the arguments set by newInstance. A missing key loads with an empty
        // name.
        if (viewModel.json.value == null) viewModel.load(requireArguments().getString(ARG_NAME).orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A header row, then one row per binding: section, key, node id, field. */
    fun buildBindingsTable(container: LinearLayout, rows: List<DeveloperViewViewModel.BindingTableRow>) {
        // Each cell has width 0 and weight 1, so the four columns line up across rows. The padding
        // of 8 is in raw pixels.
        fun row(cells: List<String>, color: Int) = LinearLayout(requireContext()).apply {
            setPadding(0, 8, 0, 8)
            for (c in cells) addView(TextView(requireContext()).apply {
                text = c
                typeface = android.graphics.Typeface.MONOSPACE
                textSize = 12f
                setTextColor(requireContext().getColor(color))
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Rows are only ever appended here, so the caller must make sure this runs once per
        // container.
        container.addView(row(listOf("section", "key", "node", "field"), R.color.cinema_text_secondary))
        for (r in rows) container.addView(row(listOf(r.section, r.key, r.nodeId, r.field), R.color.cinema_text_primary))
    }

    companion object {
        private const val ARG_NAME = "connector_name"
        /**
         * The name travels in the arguments bundle, so it survives the fragment being recreated.
         */
        fun newInstance(connectorName: String) = DeveloperViewFragment().apply { arguments = bundleOf(ARG_NAME to connectorName) }
    }
}
