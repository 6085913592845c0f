package com.example.animastor.ui

import kotlinx.coroutines.CoroutineScope

/** Observes position changes and loads the matching content. */
internal class EditPositionObserver(
    private val fragment: EditFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedPositionManager.current.collect { pos ->
            // No chapter: fall back to the book's start, or clear when no book is set.
            when {
                pos.chapterId != null -> fragment.loadAndSync(pos)
                fragment.viewModel.bookId.isNotBlank() -> fragment.loadBookAndAutoPosition()
                else -> fragment.clearEditor()
            }
        }
    }
}
