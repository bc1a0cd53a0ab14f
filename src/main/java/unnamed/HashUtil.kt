package unnamed

import java.security.MessageDigest

object HashUtil {
    /** MD5 of the text's UTF-8 bytes, as 32 lowercase hex digits. */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
