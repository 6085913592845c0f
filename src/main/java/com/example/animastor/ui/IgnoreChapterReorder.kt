/*
 * A chapter reorder callback that discards every new chapter order it receives.
 */
package com.example.animastor.ui

import com.example.animastor.repository.ReorderChapter

internal object IgnoreChapterReorder : (List<ReorderChapter>) -> Unit {
    override fun invoke(reordered: List<ReorderChapter>) {
        // Reordered chapters are ignored.
    }
}
