package com.example.animastor.ui

/**
 * Generation status.
 */
enum class GenerationStatus {
    /** Idle */
    IDLE,
    /** Running */
    RUNNING,
    /** Stopped due to an error */
    ERROR,
    /** Generation completed successfully */
    SUCCESS,
}
