/*
 * Two string helpers: one renders a collection as an indented, comma-separated block closed by
 * "},", and the other checks whether a string equals a recent value, either directly or after
 * stripping one outer pair of parentheses.
 */
package unnamed

public object ParenUtils {

    public fun formatItems(items: Collection<*>): String {
        val builder = StringBuilder()

        if (items.isNotEmpty()) {
            // Example: items [a, b] give "    \n    a,\n    b\n    }," because prependIndent also
            // turns the blank first and last lines into four spaces.
            builder.append(items.joinToString(",\n", "\n", "\n").prependIndent())

            builder.append("},")
        } else {
            builder.append(" }")
        }

        return builder.toString()
    }

    public fun matchesParenthesized(current: String, recent: String?): Boolean {
        if (current == recent) {
            return true
        }

        if (current.isEmpty()) {
            return false
        }

        var pos = 0
        var level = 0
        val length = current.length

        while (pos < length) {
            val c = current[pos++]

            // The first character must be '(', so "x(y)" fails at once.
            if (pos - 1 == 0 && c != '(') {
                return false
            }

            if (c == '(') {
                level++
            } else if (c == ')') {
                --level

                // Example: "(a)(b)" returns to level 0 at pos 3 of 6 and fails.
                if (level == 0 && pos != length) {
                    // If parens closed, there should be no further characters.
                    // Otherwise, this does not match.
                    return false
                }
            }
        }

        return if (level == 0) {
            // If parentheses closed, the string contents should match the recent value!
            val startIndex = 1
            val endIndex = current.length - 1

            // Example: "( abc )" against recent "abc" trims the inner " abc " and matches; a null
            // recent never matches here.
            val expected = current.substring(startIndex, endIndex).trim()
            expected == recent
        } else {
            false
        }
    }
}
