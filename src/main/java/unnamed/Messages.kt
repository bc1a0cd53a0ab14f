package unnamed

/**
 * String building helper that CallbackAdapter2 names: appends a number and a tail to a builder.
 */
object Messages {
    @JvmStatic
    fun appendTail(builder: StringBuilder, value: Int, tail: String): String =
        builder.append(value).append(tail).toString()
}
