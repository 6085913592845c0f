package com.example.animastor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.example.animastor.databinding.DialogEditParameterBinding
import com.example.animastor.repository.CompatibilityStatus
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/** One tab of a workflow's details: 0 inputs, 1 outputs (bindings), 2 parameters with their values, 3 compatibility. */
class TabContentFragment : Fragment() {
    val paramValueViews: MutableMap<String, TextView> = linkedMapOf()
    val paramDataItems: MutableList<WorkflowDetailsViewModel.BindingDisplayItem> = mutableListOf()
    private lateinit var list: LinearLayout
    private val args get() = requireArguments()
    private val position get() = args.getInt(ARG_POSITION)
    private val connectorName get() = args.getString(ARG_CONNECTOR).orEmpty()
    private val editMode get() = args.getBoolean(ARG_EDIT_MODE)
    private val model get() = (requireParentFragment() as WorkflowDetailsFragment).detailsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(dp(16), dp(8), dp(16), dp(8)) }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (position) {
            0 -> showBindings(items(ARG_INPUTS))
            1 -> showBindings(items(ARG_OUTPUTS))
            2 -> {
                showParameters(items(ARG_PARAMETERS))
                viewLifecycleOwner.lifecycleScope.launch { collectParameterValues(model) }
            }
            else -> showCompatibility()
        }
    }

    /** A value as shown: none as a dash, an int parameter without decimals. */
    fun formatValueText(value: Any?, item: WorkflowDetailsViewModel.BindingDisplayItem?): String = when {
        value == null -> "—"
        value is Number && item?.dataType == "int" -> value.toLong().toString()
        else -> value.toString()
    }

    fun handleSaveBindingClick(text: TextInputEditText?, item: WorkflowDetailsViewModel.BindingDisplayItem?, model: WorkflowDetailsViewModel?, dialog: AlertDialog?, view: View?) {
        val nodeId = text?.text?.toString()?.trim().orEmpty()
        if (item == null || nodeId.isEmpty()) return
        dialog?.dismiss()
        val section = if (position == 0) "inputs" else "outputs"
        val details = requireParentFragment() as WorkflowDetailsFragment
        viewLifecycleOwner.lifecycleScope.launch {
            saveBinding(section, item.key, nodeId, item.field.orEmpty(), connectorName)
            model?.load(connectorName)?.join()
            details.binding?.let { b -> details.rebuildTabs(b); b.viewPager.post { b.viewPager.setCurrentItem(position, false) } }
        }
    }

    fun handleSelectOptionClick(value: String?, item: WorkflowDetailsViewModel.BindingDisplayItem?, ref: AtomicReference<String?>?, dialog: AlertDialog?, view: View?) {
        ref?.set(value)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun items(key: String) = args.getSerializable(key) as? List<WorkflowDetailsViewModel.BindingDisplayItem> ?: emptyList()

    private fun showBindings(items: List<WorkflowDetailsViewModel.BindingDisplayItem>) {
        list.removeAllViews()
        if (items.isEmpty()) addText(getString(R.string.workflow_no_data), R.color.cinema_text_secondary)
        for (item in items) {
            val required = getString(if (item.required) R.string.workflow_input_required else R.string.workflow_input_optional)
            val node = item.nodeId + (item.nodeClass?.let { " ($it)" } ?: "")
            addText(if (editMode) BindingItemLineFormatter(item).toString()
                else "${item.label ?: item.key} · $required\n${item.key} → node $node · ${item.field}", R.color.cinema_text_primary)
                .setOnClickListener { editBinding(item) }
        }
        // In edit mode the inputs tab also lists the workflow's guide nodes.
        if (editMode && position == 0) for (line in args.getStringArrayList(ARG_GUIDE_NODES).orEmpty()) addText(line, R.color.cinema_text_secondary)
    }

    /** The node id of a binding, with the workflow's nodes listed as the choices. */
    private fun editBinding(item: WorkflowDetailsViewModel.BindingDisplayItem) {
        val b = DialogEditParameterBinding.inflate(layoutInflater)
        @Suppress("UNCHECKED_CAST")
        val nodeTypes = args.getSerializable(ARG_NODE_TYPES) as? Map<String, String> ?: emptyMap()
        b.typeInfo.text = getString(R.string.workflow_detail_nodes,
            nodeTypes.entries.sortedWith(NumericKeyComparator()).joinToString(", ", transform = NodeTypeEntryFormatter))
        b.currentValueLabel.text = getString(R.string.param_current_value, "${item.nodeId} · ${item.field}")
        b.paramInput.setText(item.nodeId)
        b.resetButton.visibility = View.GONE
        val dialog = AlertDialog.Builder(requireContext()).setTitle(item.label ?: item.key).setView(b.root).create()
        b.cancelButton.setOnClickListener { dialog.dismiss() }
        b.saveButton.setOnClickListener(SaveBindingClickListener(this, b.paramInput, item, model, dialog))
        dialog.show()
    }

    private fun showParameters(items: List<WorkflowDetailsViewModel.BindingDisplayItem>) {
        if (items.isEmpty()) addText(getString(R.string.workflow_no_data), R.color.cinema_text_secondary)
        for (item in items) {
            val row = LinearLayout(requireContext()).apply { setPadding(0, dp(10), 0, dp(10)) }
            row.addView(text(item.label ?: item.key, R.color.cinema_text_primary), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val value = text("", R.color.cinema_accent)
            row.addView(value)
            row.setOnClickListener { editParameter(item) }
            list.addView(row)
            paramValueViews[item.key] = value
            paramDataItems += item
        }
    }

    /** dialog_edit_parameter: a typed value, or one of the parameter's options; reset sends the default. */
    private fun editParameter(item: WorkflowDetailsViewModel.BindingDisplayItem) {
        val b = DialogEditParameterBinding.inflate(layoutInflater)
        val current = model.currentParamValues.value[item.key]
        b.typeInfo.text = if (item.min != null && item.max != null) {
            getString(R.string.param_type_range, item.dataType, formatValueText(item.min, item), formatValueText(item.max, item))
        } else getString(R.string.param_type, item.dataType)
        b.currentValueLabel.text = getString(R.string.param_current_value, formatValueText(current, item))
        val dialog = AlertDialog.Builder(requireContext()).setTitle(getString(R.string.param_edit_title, item.label ?: item.key)).setView(b.root).create()
        val selected = AtomicReference(current?.toString())
        val options = item.options
        if (options != null) {
            b.inputLayout.visibility = View.GONE
            val group = RadioGroup(requireContext())
            for (option in options) group.addView(RadioButton(requireContext()).apply {
                text = option
                isChecked = option == selected.get()
                setOnClickListener(SelectOptionClickListener(this@TabContentFragment, option, item, selected, dialog))
            })
            b.dialogRoot.addView(group, 2)
        } else if (current != null) b.paramInput.setText(formatValueText(current, item))
        b.resetButton.setOnClickListener { saveParameter(item, item.defaultValue, dialog) }
        b.cancelButton.setOnClickListener { dialog.dismiss() }
        b.saveButton.setOnClickListener {
            if (options != null) saveParameter(item, selected.get(), dialog)
            else parseValue(b.paramInput.text.toString(), item)?.let { saveParameter(item, it, dialog) }
                ?: run { b.inputLayout.error = getString(R.string.param_edit_hint) }
        }
        dialog.show()
    }

    private fun parseValue(text: String, item: WorkflowDetailsViewModel.BindingDisplayItem): Any? = when (item.dataType) {
        "int" -> text.trim().toLongOrNull()
        "float" -> text.trim().toDoubleOrNull()
        "boolean" -> text.trim().toBooleanStrictOrNull()
        else -> text
    }

    private fun saveParameter(item: WorkflowDetailsViewModel.BindingDisplayItem, value: Any?, dialog: AlertDialog) {
        dialog.dismiss()
        viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                val reply = model.updateParameter(connectorName, item.key, value)
                if (reply.ok) (listOf(getString(R.string.param_save_success)) + reply.warnings.orEmpty()).joinToString("\n")
                else getString(R.string.param_save_error, reply.error)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                getString(R.string.param_save_error, e.message)
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    private fun showCompatibility() {
        val compatible = if (args.containsKey(ARG_COMPATIBLE)) args.getBoolean(ARG_COMPATIBLE) else null
        addText(getString(when (compatible) {
            true -> R.string.workflow_status_compatible
            false -> R.string.workflow_status_incompatible
            null -> R.string.workflow_status_unknown
        }), if (compatible == true) R.color.cinema_success else R.color.cinema_error)
        val issues = args.getStringArrayList(ARG_ISSUES).orEmpty()
        for (issue in issues.ifEmpty { listOf(getString(R.string.workflow_compat_no_warnings)) }) addText(issue, R.color.cinema_text_primary)
        @Suppress("UNCHECKED_CAST")
        val nodeCount = (args.getSerializable(ARG_NODE_TYPES) as? Map<String, String>)?.size ?: 0
        addText(getString(R.string.workflow_compat_nodes_checked, nodeCount), R.color.cinema_text_secondary)
    }

    private fun text(s: String, color: Int) = TextView(requireContext()).apply { text = s; setTextColor(requireContext().getColor(color)) }

    private fun addText(s: String, color: Int) = text(s, color).also {
        it.setPadding(0, dp(10), 0, dp(10))
        list.addView(it)
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_INPUTS = "inputs"
        private const val ARG_OUTPUTS = "outputs"
        private const val ARG_PARAMETERS = "parameters"
        private const val ARG_COMPATIBLE = "compatible"
        private const val ARG_ISSUES = "issues"
        private const val ARG_CONNECTOR = "connector_name"
        private const val ARG_NODE_TYPES = "node_types"
        private const val ARG_EDIT_MODE = "edit_mode"
        private const val ARG_GUIDE_NODES = "guide_nodes"

        /** The tab at [position]; every tab gets the same data. In edit mode bindings show all their fields. */
        fun newInstance(
            position: Int, inputs: List<WorkflowDetailsViewModel.BindingDisplayItem>, outputs: List<WorkflowDetailsViewModel.BindingDisplayItem>,
            parameters: List<WorkflowDetailsViewModel.BindingDisplayItem>, compatibility: CompatibilityStatus?, connectorName: String,
            editMode: Boolean, workflowNodeTypes: Map<String, String>, guideNodes: List<GuideNodeDisplayItem>,
        ): TabContentFragment = TabContentFragment().apply {
            arguments = bundleOf(ARG_POSITION to position, ARG_INPUTS to ArrayList(inputs), ARG_OUTPUTS to ArrayList(outputs),
                ARG_PARAMETERS to ArrayList(parameters), ARG_CONNECTOR to connectorName, ARG_NODE_TYPES to HashMap(workflowNodeTypes),
                ARG_ISSUES to ArrayList(compatibility?.issues.orEmpty()), ARG_EDIT_MODE to editMode,
                ARG_GUIDE_NODES to ArrayList(guideNodes.map { GuideNodeLineFormatter(it).toString() }))
            if (compatibility != null) requireArguments().putBoolean(ARG_COMPATIBLE, compatibility.compatible)
        }
    }
}
