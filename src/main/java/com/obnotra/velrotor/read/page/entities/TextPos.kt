package com.obnotra.velrotor.read.page.entities

/** A character on the reader's pages: its page (0 the current one), line and column. */
data class TextPos(
    var relativePagePos: Int,
    var lineIndex: Int,
    var columnIndex: Int
) {
    /** Negative, zero or positive as this position comes before, at or after the other. */
    fun compare(other: TextPos): Int = compareValuesBy(this, other, { it.relativePagePos }, { it.lineIndex }, { it.columnIndex })
}
