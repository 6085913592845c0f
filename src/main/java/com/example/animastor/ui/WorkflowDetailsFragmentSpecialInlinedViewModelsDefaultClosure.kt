package com.example.animastor.ui

import androidx.fragment.app.Fragment

// Expanded by the compiler for the by viewModels() delegate.
class WorkflowDetailsFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
