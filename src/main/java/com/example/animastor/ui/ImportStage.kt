package com.example.animastor.ui

/**
 * Import stage with a user-facing label.
 */
enum class ImportStage(val label: String) {
    /** Validating input file */
    VALIDATING("Validating file..."),
    /** Loading file */
    LOADING("Loading file..."),
    /** Analyzing text */
    ANALYZING("Analyzing text..."),
    /** Character extraction */
    EXTRACTING_CHARACTERS("Extracting characters..."),
    /** Location extraction */
    EXTRACTING_LOCATIONS("Extracting locations..."),
    /** Creating book structure */
    CREATING_STRUCTURE("Creating book structure..."),
    /** Creating first scenes */
    CREATING_SCENES("Creating first scenes..."),
    /** Completing import */
    COMPLETING("Finalizing..."),
    /** Import completed */
    DONE("Import completed");

    companion object {
        /** Matches a stage by name, ignoring case; unknown names map to COMPLETING. */
        fun fromString(s: String): ImportStage {
            // Both sides are lowercased, so "done" matches DONE. Empty or unknown input yields
            // COMPLETING, never DONE.
            return entries.firstOrNull { it.name.lowercase() == s.lowercase() }
                ?: COMPLETING
        }
    }
}
