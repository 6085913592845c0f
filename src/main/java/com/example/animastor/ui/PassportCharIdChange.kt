package com.example.animastor.ui

import android.widget.LinearLayout

import com.example.animastor.repository.Scene

/** Char id change: stores the trimmed id and refreshes the Passport block. */
internal class PassportCharIdChange(
    private val block: EditFragment.PassportOverrideBlock,
    private val fragment: EditFragment,
    private val container: LinearLayout,
    private val scene: Scene,
) : (String) -> Unit {
    override fun invoke(v: String) {
        block.charId = v.trim()
        fragment.maybeAppendPassportBlock(container, scene)
        fragment.markDirty()
    }
}
