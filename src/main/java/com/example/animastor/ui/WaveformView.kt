package com.example.animastor.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.example.animastor.R
import com.example.animastor.repository.IuTimingBoundary
import com.example.animastor.repository.WaveformData

/** A scene's waveform: one bar per peak (pos above the centre line, neg below) and a mark where each unit starts. */
class WaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: WaveformData? = null
        private set
    var timings: List<IuTimingBoundary> = emptyList()
        private set

    private val peakPaint = Paint().apply { color = context.getColor(R.color.cinema_primary) }
    private val markPaint = Paint().apply { color = context.getColor(R.color.cinema_waveform_timing); strokeWidth = 2f }

    fun setData(data: WaveformData?, timings: List<IuTimingBoundary>) {
        this.data = data
        this.timings = timings
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val peaks = data?.peaks.orEmpty()
        val mid = height / 2f
        if (peaks.isNotEmpty()) {
            // Scaled to the loudest peak so a quiet scene still shows its shape.
            val scale = mid / peaks.maxOf { maxOf(it.pos, -it.neg) }.coerceAtLeast(1e-6).toFloat()
            val w = width.toFloat() / peaks.size
            peaks.forEachIndexed { i, p ->
                canvas.drawRect(i * w, mid - p.pos.toFloat() * scale, (i + 1) * w - 1, mid - p.neg.toFloat() * scale + 1, peakPaint)
            }
        }
        val totalMs = (data?.duration_sec ?: 0.0) * 1000
        if (totalMs <= 0) return
        for (t in timings) {
            val x = (t.start_ms / totalMs * width).toFloat()
            canvas.drawLine(x, 0f, x, height.toFloat(), markPaint)
        }
    }
}
