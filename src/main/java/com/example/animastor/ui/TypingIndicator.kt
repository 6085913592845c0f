package com.example.animastor.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Animates three dots in a pulsing sequence to show the AI is generating. */
internal suspend fun CoroutineScope.animateTypingDots(dots: List<View>) {
    var index = 0
    while (isActive) {
        dots.forEachIndexed { i, tv ->
            tv.alpha = if (i == index % 3) 1f else 0.25f
        }
        // Three-step cycle lights dots 0, 1, 2; only the first three dots ever light.
        index = (index + 1) % 3
        delay(300L)
    }
}
