package com.example.animastor.ui

/**
 * Display item for a single guide node.
 */
data class GuideNodeDisplayItem(
    val label: String = "",
    val nodeId: String = "",
    val nodeClass: String = "",
    val fieldFrameIdx: String = "",
    val fieldStrength: String = "",
    val imageSource: String = "",
    val index: Int = 0,
)
