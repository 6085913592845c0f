/*
 * Appends to the given layout one TextView showing the installerSha text in 11 sp monospace. The
 * text is tinted with the theme's on-surface-variant color and padded 4 dp on top, converted
 * through the fragment's dp helper.
 */
package com.example.animastor.ui

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.color.MaterialColors

internal class InstallerShaBlock(
    private val ctx: Context,
    private val installerSha: String?,
    private val fragment: WorkerSetupWizardFragment,
) : (LinearLayout) -> Unit {
    override fun invoke(inner: LinearLayout) {
        inner.addView(TextView(ctx).apply {
            text = installerSha
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            typeface = Typeface.MONOSPACE
            setTextColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurfaceVariant))
            setPadding(0, fragment.dp(4), 0, 0)
        })
    }
}
