package com.example.animastor.ui

import java.util.Comparator

/**
 * Sorts by numeric key, so "10" comes after "9". Unparsable keys count as 0.
 */
class NumericKeyComparator : Comparator<Map.Entry<String, *>> {
    override fun compare(
        a: Map.Entry<String, *>,
        b: Map.Entry<String, *>
    ): Int = compareValues(
        a.key.toIntOrNull() ?: 0,
        b.key.toIntOrNull() ?: 0
    )
}
