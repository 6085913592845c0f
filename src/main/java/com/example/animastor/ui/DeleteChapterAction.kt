/*
 * Opens the edit fragment's delete confirmation for a chapter, with its id in both the second and
 * fourth arguments. A chapter without an id does nothing.
 */
package com.example.animastor.ui

import com.example.animastor.repository.Chapter

/** Delete action for a chapter. */
internal class DeleteChapterAction(
    private val ch: Chapter,
    private val fragment: EditFragment,
) : () -> Unit {
    override fun invoke() {
        val chId = ch.chapter_id ?: return
        fragment.showDeleteStructureConfirm(EditFragment.StructureKind.CHAPTER, chId, null, chId)
    }
}
