/*
 * Renders a map entry as key and value joined by a colon.
 */
package com.example.animastor.ui

internal object NodeTypeEntryFormatter : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(it: Map.Entry<String, String>): CharSequence =
        "${it.key}:${it.value}"
}
