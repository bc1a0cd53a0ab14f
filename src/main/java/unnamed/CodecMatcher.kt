package unnamed

/** Scores a decoder for a format (CallbackAdapter2: 1 when media3's MediaCodecInfo supports it, else 0). */
fun interface CodecMatcher {
    fun match(obj: Any?): Int
}
