/*
 * Pairs the two Double values pos and neg for one waveform peak.
 */
package com.example.animastor.repository

data class WaveformPeak(
    val pos: Double,
    val neg: Double
)
