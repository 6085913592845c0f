package com.example.animastor.ui

import java.util.Comparator

/**
 * Sorts by numeric key. A non-numeric key like "x" ties with "0".
 */
class EditBindingKeyComparator2<T> : Comparator<Map.Entry<String, *>> {
    override fun compare(
        a: Map.Entry<String, *>,
        b: Map.Entry<String, *>
    ): Int = kotlin.comparisons.compareValues(
        a.key.toIntOrNull() ?: 0,
        b.key.toIntOrNull() ?: 0
    )
}
