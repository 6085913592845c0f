/*
 * Suspends until the shared auth store has finished refreshing.
 */
package com.example.animastor.ui

import com.example.animastor.repository.AuthStore

suspend fun refreshAuthStore() {
    AuthStore.refresh()
}
