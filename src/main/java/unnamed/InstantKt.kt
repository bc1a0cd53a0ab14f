package unnamed

/**
 * The character tests of kotlin.time's ISO-8601 instant parser (private in the served stdlib),
 * which ResultMapper2's kinds 13 to 18 stand for: the date's '-' separators, the 'T' between date
 * and time, the time's ':' separators and the digits of a field.
 */
object InstantKt {
    @JvmStatic
    fun a(c: Char): Boolean = c == ':'

    @JvmStatic
    fun b(c: Char): Boolean = c == '-'

    @JvmStatic
    fun c(c: Char): Boolean = c == 'T' || c == 't'

    @JvmStatic
    fun d(c: Char): Boolean = c in '0'..'9'

    @JvmStatic
    fun e(c: Char): Boolean = c == '-'

    @JvmStatic
    fun f(c: Char): Boolean = c == ':'
}
