package com.example.animastor.ui

/** Matches scene keys that are in the deleted set. */
internal class DeletedSceneFilter(
    private val deleted: Set<String>,
) : (String) -> Boolean {

    override fun invoke(key: String): Boolean = key in deleted
}
