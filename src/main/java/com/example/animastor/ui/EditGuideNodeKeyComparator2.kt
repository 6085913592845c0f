package com.example.animastor.ui

import java.util.Comparator

/**
 * Sorts by numeric key, so "2" comes before "10". Non-numeric keys count as 0.
 */
class EditGuideNodeKeyComparator2<T> : Comparator<Map.Entry<String, *>> {
    override fun compare(
        a: Map.Entry<String, *>,
        b: Map.Entry<String, *>
    ): Int = kotlin.comparisons.compareValues(
        a.key.toIntOrNull() ?: 0,
        b.key.toIntOrNull() ?: 0
    )
}
