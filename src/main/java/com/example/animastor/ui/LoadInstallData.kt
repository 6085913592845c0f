/*
 * Fetches the setup workflows and then the install instructions for one profile, storing each on
 * the wizard fragment and re-rendering it. The two requests run one after the other. A workflow
 * failure is silent, while an instruction failure sets instructionsFailed. Results that arrive
 * after the fragment is detached are dropped.
 */
package com.example.animastor.ui

import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope

internal class LoadInstallData(
    private val profileId: String,
    private val fragment: WorkerSetupWizardFragment,
    private val platform: String,
    private val deployment: String,
    private val mode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 1) workflows are optional; any failure here is ignored
        try {
            val wf = RetrofitClient.api.setupWorkflows(profileId)
            if (fragment.isAdded) {
                fragment.workflows = wf.workflows
                fragment.render()
            }
        } catch (t: Throwable) {
        }
        // 2) instructions; any failure marks them as unavailable
        try {
            val ins = RetrofitClient.api.setupInstructions(profileId, platform, deployment, mode)
            if (!fragment.isAdded) return
            fragment.instructions = ins
            fragment.render()
        } catch (t: Throwable) {
            if (fragment.isAdded) {
                fragment.instructionsFailed = true
                fragment.render()
            }
        }
    }
}
