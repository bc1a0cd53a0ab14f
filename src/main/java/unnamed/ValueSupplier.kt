package unnamed

/** Hands out the value it holds (DelegateHolder: an SDK factory). */
fun interface ValueSupplier {
    fun apply(): Any?
}

/** Makes the SDK's objects; held and handed out by DelegateHolder. */
fun interface SdkFactory {
    fun create(): Any?
}
