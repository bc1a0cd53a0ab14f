package unnamed

/** An event handed to each listener of a set (CallbackAdapter2's player kinds 2 to 5, as media3's ListenerSet.Event). */
fun interface Invokable {
    fun invoke(obj: Any?)
}
