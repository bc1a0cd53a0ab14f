package unnamed

/** Turns an event into the form its transport sends (CallbackAdapter2 for Firebase Sessions' logger). */
fun interface EventTransformer {
    fun apply(obj: Any?): Any?
}
