/*
 * Detects percent-encoded bytes in a string through a static method; constructing the class
 * throws.
 */
package com.velrotor.kt.core.utils

import java.util.regex.Pattern

class UrlEncoderUtils {

    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {

        // Matches a percent-encoded byte such as "%2F".
        private val urlEncodedPattern = Pattern.compile("%[0-9a-fA-F]{2}")

        /**
         * True if a match occurs anywhere, e.g. "a%2Fb"; "%2" or "%G1" alone give false.
         */
        @JvmStatic fun hasUrlEncoded(url: String): Boolean {
            return urlEncodedPattern.matcher(url).find()
        }
    }
}
