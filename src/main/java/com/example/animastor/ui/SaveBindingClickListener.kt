/*
 * Passes a view click to the fragment's save-binding handler, along with the text field, item,
 * model and dialog fixed at construction.
 */
package com.example.animastor.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText

class SaveBindingClickListener(
    private val fragment: TabContentFragment,
    private val text: TextInputEditText?,
    private val item: WorkflowDetailsViewModel.BindingDisplayItem?,
    private val model: WorkflowDetailsViewModel?,
    private val dialog: AlertDialog?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each argument may be null and reaches the handler unchanged.
        fragment.handleSaveBindingClick(text, item, model, dialog, view)
    }
}
