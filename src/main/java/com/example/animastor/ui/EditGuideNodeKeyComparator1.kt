package com.example.animastor.ui

import java.util.Comparator

/**
 * Sorts by integer key value. Keys that don't parse sort as 0.
 */
class EditGuideNodeKeyComparator1<T> : Comparator<Map.Entry<String, *>> {
    override fun compare(
        a: Map.Entry<String, *>,
        b: Map.Entry<String, *>
    ): Int = kotlin.comparisons.compareValues(
        a.key.toIntOrNull() ?: 0,
        b.key.toIntOrNull() ?: 0
    )
}
