package com.obnotra.velrotor.read.page.entities

/** One laid-out line of a page: its text and its baseline from the top of the page. */
data class TextLine(
    val text: String,
    val baseline: Float,
    val isTitle: Boolean = false
)
