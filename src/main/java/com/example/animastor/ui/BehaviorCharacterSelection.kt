/*
 * Stores the chosen spinner option's id, the first element of its pair, in a shared
 * AtomicReference. An out-of-range position or no selection stores an empty string, not null.
 */
package com.example.animastor.ui

import android.view.View
import android.widget.AdapterView
import java.util.concurrent.atomic.AtomicReference

class BehaviorCharacterSelection(
    private val selectedCharId: AtomicReference<String?>,
    private val options: List<Pair<String, String>>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        selectedCharId.set(options.getOrNull(pos)?.first ?: "")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedCharId.set("")
    }
}
