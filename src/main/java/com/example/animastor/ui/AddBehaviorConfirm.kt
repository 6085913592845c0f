/*
 * Handles confirm in the add-behavior dialog. It requires a chosen character, closes the dialog,
 * then creates the behavior in the fragment's lifecycle scope and reloads the entity table when
 * that succeeds.
 */
package com.example.animastor.ui

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.example.animastor.R
import com.google.android.material.textfield.TextInputEditText
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

class AddBehaviorConfirm(
    private val etBaseline: TextInputEditText,
    private val selectedCharId: AtomicReference<String?>,
    private val errorText: TextView,
    private val fragment: EditFragment,
    private val bookId: String
) : (AlertDialog) -> Unit {

    override fun invoke(dlg: AlertDialog) {
        val baseline = etBaseline.text?.toString()?.trim() ?: ""
        // With no character chosen, the dialog stays open and shows the error, so the user can
        // pick one and confirm again.
        if (selectedCharId.get().isNullOrBlank()) {
            errorText.text = fragment.getString(R.string.behavior_character_required)
            errorText.visibility = View.VISIBLE
            return
        }
        errorText.visibility = View.GONE
        dlg.dismiss()
        fragment.lifecycleScope.launch {
            try {
                val body = mutableMapOf<String, String?>("character_id" to selectedCharId.get())
                // A blank baseline is left out of the body rather than sent as an empty string.
                if (baseline.isNotBlank()) body["baseline"] = baseline
                fragment.viewModel.repository.createBehavior(bookId, body)
                fragment.reloadEntityTable()
            } catch (e: Exception) {
                Log.e("EditFragment", "behavior create failed", e)
                fragment.showSaveError("${e::class.simpleName}: ${e.message ?: "unknown"}")
            }
        }
    }
}
