/*
 * Collects shared position updates, sending each to the fragment's context bar.
 */
package com.example.animastor.ui

internal suspend fun AiAssistantFragment.observePositions() {
    SharedPositionManager.current.collect(PositionCollector(this))
}
