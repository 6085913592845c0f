/*
 * Appends a checksum to the given layout. The value is shown in 11sp monospace text in the theme's
 * on-surface-variant color, with a 4 dp gap above it. It is followed by a code block holding the
 * checksum's verify_code when that is set.
 */
package com.example.animastor.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import com.example.animastor.repository.SetupInstructionChecksum
import com.google.android.material.color.MaterialColors

internal class ChecksumBlock(
    private val ctx: Context,
    private val cs: SetupInstructionChecksum,
    private val csValue: String,
    private val fragment: WorkerSetupWizardFragment,
) : (LinearLayout) -> Unit {
    override fun invoke(inner: LinearLayout) {
        inner.addView(TextView(ctx).apply {
            text = csValue
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            typeface = Typeface.MONOSPACE
            setTextColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurfaceVariant))
            setPadding(0, fragment.dp(4), 0, 0)
        })
        cs.verify_code?.let { fragment.codeBlock(inner, it) }
    }
}
