package com.obnotra.velrotor.read.constant

/** A chapter's text split into paragraphs, ready to be laid out. */
data class BookContent(
    val sameTitleRemoved: Boolean,
    val textList: List<String>
)
