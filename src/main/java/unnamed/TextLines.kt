/*
 * Pairs lines with an indent flag; toString joins the lines with newlines, so ["a", "b"] prints as
 * two lines.
 */
package unnamed

data class TextLines(val textList: ArrayList<String>, val isIndented: Boolean) {
    override fun hashCode(): Int {
        return isIndented.hashCode() * 31 + textList.hashCode()
    }

    override fun toString(): String {
        return textList.joinToString("\n")
    }
}
