/*
 * Forwards a view click to the fragment's option-selection handler, along with the value, item,
 * shared reference and dialog given at construction.
 */
package com.example.animastor.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.atomic.AtomicReference

class SelectOptionClickListener(
    private val fragment: TabContentFragment,
    private val value: String?,
    private val item: WorkflowDetailsViewModel.BindingDisplayItem?,
    private val ref: AtomicReference<String?>?,
    private val dialog: AlertDialog?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // All arguments pass through unchanged, nulls included.
        fragment.handleSelectOptionClick(value, item, ref, dialog, view)
    }
}
