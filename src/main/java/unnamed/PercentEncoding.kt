package unnamed

import java.util.regex.Pattern

/**
 * Matches a single percent-encoded byte, such as "%2F".
 */
object PercentEncoding {

    /**
     * Accepts hex digits in either case, so "%2f" matches but "%2" does not.
     */
    val escapePattern: Pattern = Pattern.compile("%[0-9a-fA-F]{2}")
}
