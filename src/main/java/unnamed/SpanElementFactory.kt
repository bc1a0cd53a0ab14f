/*
 * Rebuilds a SpanElement from a saved list. Element 0 is the SpanType tag, 1 the saved payload, 2
 * and 3 the start and end ints, and 4 the type string. Each tag picks its matching saver from
 * Converters to restore the payload, except String, which wraps the raw string in a
 * StringAnnotationHolder.
 */
package unnamed

internal object SpanElementFactory : Function1<List<Any>, SpanElement> {
    /**
     * For example, [SpanType.Url, saved, 0, 5, "tag"] yields start 0, end 5, type "tag" and
     * urlSaver's restore of saved. A shorter list or wrong element types throw rather than return.
     */
    override fun invoke(v: List<Any>): SpanElement {
        // The when has no else branch, so it must cover every SpanType.
        return when (v[0] as SpanType) {
            SpanType.Paragraph -> {
                // The !! makes a payload stored as false or null, or a restore that returns null,
                // throw NullPointerException instead of producing an element.
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = restoreWith(Converters.paragraphSaver, v[1])!!
                )
            }

            SpanType.Span -> {
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = restoreWith(Converters.spanSaver, v[1])!!
                )
            }

            SpanType.VerbatimTts -> {
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = restoreWith(Converters.verbatimTtsSaver, v[1])!!
                )
            }

            SpanType.Url -> {
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = restoreWith(Converters.urlSaver, v[1])!!
                )
            }

            SpanType.Link -> {
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = restoreWith(Converters.linkSaver, v[1])!!
                )
            }

            SpanType.Clickable -> {
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = restoreWith(Converters.clickableSaver, v[1])!!
                )
            }

            SpanType.String -> {
                SpanElement(
                    start = v[2] as Int,
                    end = v[3] as Int,
                    type = v[4] as String,
                    data = StringAnnotationHolder(v[1] as String)
                )
            }
        }
    }

    // A stored value of false or null restores to null
    @Suppress("UNCHECKED_CAST")
    private fun restoreWith(saver: ValueSaver, value: Any?): Any? =
        if (value != false && value != null) (saver.restore as (Any) -> Any?)(value) else null
}
