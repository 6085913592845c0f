package com.example.animastor.ui

// TEMPORARY compile skeletons: each class here is replaced by its own file.

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.example.animastor.databinding.*
import com.example.animastor.repository.*
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

object AuthDialog {
    fun show(activity: AppCompatActivity, onClosed: () -> Unit) { onClosed() }
}

class FileFragment : Fragment() {
    val viewModel: GenerateViewModel get() = (requireActivity() as MainActivity).generateViewModel
    var binding: FragmentFileBinding? = null
    var hasSwitchedToPlay = false
    var pendingExportType = "book"
    suspend fun doExport(bookId: String, buildId: String, uri: Uri, type: String) {}
    fun setProgress(progress: Float) {}
}

class GenerateFragment : Fragment() {
    val viewModel: GenerateViewModel get() = (requireActivity() as MainActivity).generateViewModel
    fun updatePositionBar(pos: ActivePosition) {}
    fun setToggleChecked(toggle: CompoundButton, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {}
    fun updateHeaderPanelStyle(row: View, accent: View, label: TextView, enabled: Boolean) {}
    fun loadBook() {}
}

class NavigateFragment : Fragment() {
    val viewModel: GenerateViewModel get() = (requireActivity() as MainActivity).generateViewModel
    fun updatePositionBar(pos: ActivePosition) {}
    fun rebuildStructure() {}
    fun loadBook() {}
}

class PlayFragment : Fragment()

class EditFragment : Fragment() {
    enum class StructureKind { CHAPTER, SCENE, UNIT }
    class PassportOverrideBlock(var charId: String, val fields: MutableMap<String, String> = linkedMapOf())
    val viewModel: GenerateViewModel get() = (requireActivity() as MainActivity).generateViewModel
    var timingData: List<IuTimingBoundary>? = null
    var waveformData: WaveformData? = null
    val fieldValues: MutableMap<String, String> = linkedMapOf()
    var bookData: BookData? = null
    var errorText: TextView? = null
    fun showDeleteStructureConfirm(kind: StructureKind, id: String, sceneId: String?, chapterId: String) {}
    fun maybeAppendPassportBlock(container: LinearLayout, scene: Scene) {}
    fun markDirty() {}
    fun chapterIdForScene(sceneId: String): String? = null
    fun showSaveError(message: String) {}
    fun loadAndSync(pos: ActivePosition) {}
    fun loadBookAndAutoPosition() {}
    fun clearEditor() {}
    fun updateDirtyIndicator(summary: DiffSummary) {}
    fun setSaveLoading(loading: Boolean) {}
    fun reloadEntityTable() {}
}

class WaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

class AiAssistantFragment : Fragment() {
    fun updateContextBar(pos: ActivePosition) {}
}

class WorkflowManagerFragment : Fragment()

class WorkflowManagerViewModel : ViewModel() {
    companion object { val factory: ViewModelProvider.Factory = viewModelFactory { initializer { WorkflowManagerViewModel() } } }
}

class WorkflowTypeListFragment : Fragment() {
    fun refreshWorkflows() {}
    fun guessConnectorName(uri: Uri): String = ""
}

class WorkflowListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw IllegalStateException()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    override fun getItemCount() = 0
}

internal class WorkflowTypeListFragmentOnViewCreatedClosure2x1(
    private val adapter: WorkflowListAdapter, private val binding: FragmentWorkflowTypeListBinding, private val fragment: WorkflowTypeListFragment,
) : suspend (List<ConnectorSummary>) -> Unit {
    override suspend fun invoke(list: List<ConnectorSummary>) {}
}

class WorkflowDetailsFragment : Fragment() {
    var binding: FragmentWorkflowDetailsBinding? = null
    val detailsViewModel = WorkflowDetailsViewModel()
    var connectorName = ""
    var editMode = false
    fun updateHeader(binding: FragmentWorkflowDetailsBinding, detail: ConnectorDetail) {}
    fun setupTabs(binding: FragmentWorkflowDetailsBinding) {}
}

class WorkflowDetailsViewModel : ViewModel() {
    data class BindingDisplayItem(
        val key: String, val label: String?, val nodeId: String?, val field: String?, val required: Boolean,
        val dataType: String?, val defaultValue: Any?, val min: Double?, val max: Double?, val expectedClass: String?, val nodeClass: String?,
    )
    data class TabData(val inputs: List<BindingDisplayItem>, val outputs: List<BindingDisplayItem>, val parameters: List<BindingDisplayItem>, val guideNodes: List<GuideNode>)
    val workflowNodeTypes = MutableStateFlow<Map<String, String>>(emptyMap())
    val compatibility = MutableStateFlow<CompatibilityStatus?>(null)
    val currentParamValues = MutableStateFlow<Map<String, Any?>>(emptyMap())
}

class TabContentFragment : Fragment() {
    val paramValueViews: MutableMap<String, TextView> = linkedMapOf()
    val paramDataItems: MutableList<WorkflowDetailsViewModel.BindingDisplayItem> = mutableListOf()
    fun formatValueText(value: Any?, item: WorkflowDetailsViewModel.BindingDisplayItem?): String = value.toString()
    fun handleSaveBindingClick(text: TextInputEditText?, item: WorkflowDetailsViewModel.BindingDisplayItem?, model: WorkflowDetailsViewModel?, dialog: AlertDialog?, view: View?) {}
    fun handleSelectOptionClick(value: String?, item: WorkflowDetailsViewModel.BindingDisplayItem?, ref: Ref.ObjectRef<*>?, dialog: AlertDialog?, view: View?) {}
    companion object {
        fun newInstance(
            position: Int, inputs: List<WorkflowDetailsViewModel.BindingDisplayItem>, outputs: List<WorkflowDetailsViewModel.BindingDisplayItem>,
            parameters: List<WorkflowDetailsViewModel.BindingDisplayItem>, compatibility: CompatibilityStatus?, connectorName: String,
            editMode: Boolean, workflowNodeTypes: Map<String, String>, guideNodes: List<GuideNodeDisplayItem>,
        ): TabContentFragment = TabContentFragment()
    }
}

class DeveloperViewFragment : Fragment() {
    var binding: FragmentDeveloperViewBinding? = null
    fun buildBindingsTable(container: LinearLayout, rows: List<DeveloperViewViewModel.BindingTableRow>) {}
}

class DeveloperViewViewModel : ViewModel() {
    data class BindingTableRow(val section: String, val key: String, val nodeId: String, val field: String)
    companion object { val factory: ViewModelProvider.Factory = viewModelFactory { initializer { DeveloperViewViewModel() } } }
}

class WorkerSettingsFragment : Fragment() {
    val viewModel: GenerateViewModel get() = (requireActivity() as MainActivity).generateViewModel
    fun appendPrivateCountRows(b: FragmentWorkerSettingsBinding, counts: WorkerCounts) {}
}

class PrivateWorkersFragment : Fragment()

object WorkerSetupHelpers {
    enum class WizardStep { CREATE, INSTALL }
    data class WizardState(val step: WizardStep = WizardStep.CREATE, val platform: String? = null, val deployment: String? = null, val mode: String? = null)
}

object BetaSettingsHelpers {
    data class WorkerCreateValidation(val name: String, val workerType: String)
}

class WorkerSetupWizardFragment : Fragment() {
    var workflows: List<String>? = null
    var instructions: SetupInstructions? = null
    var instructionsFailed = false
    var createdToken: String? = null
    var createdWorker: PrivateWorker? = null
    var state = WorkerSetupHelpers.WizardState()
    var busy = false
    fun render() {}
    fun loadInstallData(profileId: String, platform: String, deployment: String, mode: String) {}
    fun showError(message: String) {}
    fun humanError(t: Throwable): String = t.message ?: "error"
    fun updateFooter() {}
    fun dp(v: Int): Int = v
    fun codeBlock(container: LinearLayout, text: String) {}
}
