/*
 * Refreshes the auth store, snapshots its state, then shows the auth dialog, whose callback
 * launches handling of the change from that snapshot.
 */
package com.example.animastor.ui

import androidx.lifecycle.lifecycleScope
import com.example.animastor.repository.AuthStore
import kotlinx.coroutines.launch

internal suspend fun MainActivity.refreshAuthAndShowDialog() {
    AuthStore.refresh()
    val before = AuthStore.state.value

    AuthDialog.show(this) {
        lifecycleScope.launch {
            handleAuthTransition(before)
        }
    }
}
