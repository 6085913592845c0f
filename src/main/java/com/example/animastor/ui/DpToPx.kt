package com.example.animastor.ui

import android.content.Context

/** Converts dp to px using the context's display density. */
internal class DpToPx(
    private val ctx: Context,
) : (Int) -> Int {
    override fun invoke(v: Int): Int =
        (v * ctx.resources.displayMetrics.density).toInt()
}
