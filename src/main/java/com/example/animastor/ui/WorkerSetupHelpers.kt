package com.example.animastor.ui

/** The worker setup wizard's steps and choices. */
object WorkerSetupHelpers {
    enum class WizardStep { CREATE, INSTALL }

    /** Platform, deployment and mode left null take the install defaults (linux, native, managed). */
    data class WizardState(
        val step: WizardStep = WizardStep.CREATE,
        val platform: String? = null,
        val deployment: String? = null,
        val mode: String? = null,
    )
}
