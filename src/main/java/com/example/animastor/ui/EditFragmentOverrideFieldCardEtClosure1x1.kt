package com.example.animastor.ui

class EditFragmentOverrideFieldCardEtClosure1x1(
    private val onChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onChange(it)
    }
}
