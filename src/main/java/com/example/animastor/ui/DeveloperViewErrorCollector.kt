/*
 * Shows each non-null error as a long toast prefixed "Dev Error:". It skips the toast once the
 * fragment's binding has been cleared.
 */
package com.example.animastor.ui

import android.widget.Toast

internal class DeveloperViewErrorCollector(
    private val fragment: DeveloperViewFragment
) : suspend (String?) -> Unit {
    override suspend fun invoke(err: String?) {
        if (err != null && fragment.binding != null) {
            Toast.makeText(fragment.requireContext(), "Dev Error: $err", Toast.LENGTH_LONG).show()
        }
    }
}
