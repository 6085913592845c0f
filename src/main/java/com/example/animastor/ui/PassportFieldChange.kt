/*
 * Text callback for one field of a passport override block. It stores the new value, untrimmed,
 * under that field's key, lets the fragment refresh its passport block, then marks the edit dirty.
 */
package com.example.animastor.ui

import android.widget.LinearLayout

import com.example.animastor.repository.Scene

/** Per-field change: stores the value and marks dirty. */
internal class PassportFieldChange(
    private val block: EditFragment.PassportOverrideBlock,
    private val field: String,
    private val fragment: EditFragment,
    private val container: LinearLayout,
    private val scene: Scene,
) : (String) -> Unit {
    override fun invoke(newVal: String) {
        block.fields[field] = newVal
        fragment.maybeAppendPassportBlock(container, scene)
        fragment.markDirty()
    }
}
