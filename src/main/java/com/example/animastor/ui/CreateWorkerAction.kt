/*
 * Sends an already validated name and type to create a worker and stores the returned token and
 * worker on the wizard fragment. It then moves the wizard to its install step and starts loading
 * install data for the chosen profile. The busy flag is cleared in finally on every path, and the
 * footer is refreshed only while the fragment is still attached.
 */
package com.example.animastor.ui

import com.example.animastor.repository.CreateWorkerRequest
import com.example.animastor.repository.SetupProfile
import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope

internal class CreateWorkerAction(
    private val validation: BetaSettingsHelpers.WorkerCreateValidation,
    private val fragment: WorkerSetupWizardFragment,
    private val profile: SetupProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val res = RetrofitClient.api.createWorker(
                CreateWorkerRequest(validation.name, validation.workerType)
            )
            // The request can outlive the fragment. Once it is detached, the reply is dropped and
            // only the finally block runs.
            if (!fragment.isAdded) return
            fragment.createdToken = res.token
            fragment.createdWorker = res.worker
            // Move to the install step right away; loadInstallData fills in
            // the rest asynchronously, so a failure there doesn't undo the
            // success of creating the worker.
            fragment.state = fragment.state.copy(step = WorkerSetupHelpers.WizardStep.INSTALL)
            fragment.render()
            // Unset wizard choices fall back to linux, native and managed, and a profile without
            // an id sends an empty string.
            fragment.loadInstallData(
                profileId = profile.id ?: "",
                platform = fragment.state.platform ?: "linux",
                deployment = fragment.state.deployment ?: "native",
                mode = fragment.state.mode ?: "managed",
            )
        } catch (t: Throwable) {
            if (fragment.isAdded) {
                // Any throwable raised inside the try, including one from render or
                // loadInstallData, is reported here while the fragment is attached.
                fragment.showError(fragment.humanError(t))
            }
        } finally {
            fragment.busy = false
            if (fragment.isAdded) fragment.updateFooter()
        }
    }
}
