/*
 * Confirm action of the generate-scope dialog. It maps the checked radio button to a scope name
 * and keeps only the chapter and scene ids that scope needs. It then closes the dialog before
 * calling onStart.
 */
package com.example.animastor.ui

import androidx.appcompat.app.AlertDialog
import com.example.animastor.R
import com.example.animastor.databinding.DialogGenerateScopeBinding

internal class ScopeDialogConfirm(
    private val binding: DialogGenerateScopeBinding,
    private val pos: ActivePosition,
    private val onStart: (String, String?, String?) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dlg: AlertDialog) {
        val scope = when (binding.scopeGroup.checkedRadioButtonId) {
            R.id.scopeCurrentScene -> "current_scene"
            R.id.scopeCurrentChapter -> "current_chapter"
            R.id.scopeFromCurrentScene -> "from_current_scene"
            else -> "whole_book"
        }
        // For example, current_chapter passes the chapter id with a null scene. whole_book, which
        // is also the result when nothing is checked, passes neither.
        val chId = if (scope == "whole_book") null else pos.chapterId
        val scId = if (scope == "current_scene" || scope == "from_current_scene") pos.sceneId else null
        dlg.dismiss()
        onStart(scope, chId, scId)
    }
}
