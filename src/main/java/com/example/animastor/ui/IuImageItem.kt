/*
 * Immutable entry for one timed image; the bitmap may be null and status defaults to READY.
 */
package com.example.animastor.ui

import android.graphics.Bitmap

data class IuImageItem(
    val bitmap: Bitmap?,
    val durationMs: Long,
    val unitId: String? = null,
    val text: String? = null,
    val status: IuStatus = IuStatus.READY,
    val startMs: Long? = null,
)
