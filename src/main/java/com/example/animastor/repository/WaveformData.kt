/*
 * Groups a list of waveform peaks with a duration in seconds and peak_count.
 */
package com.example.animastor.repository

data class WaveformData(
    val peaks: List<WaveformPeak>,
    val duration_sec: Double,
    val peak_count: Int
)
