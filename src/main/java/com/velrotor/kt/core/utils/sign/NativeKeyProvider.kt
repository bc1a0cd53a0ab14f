package com.velrotor.kt.core.utils.sign

/**
 * The keys the app reads from its native library (the player licence URL and key per media
 * source). That library is not part of this tree, so no key is known: both answers are empty and
 * the licence the player asks for is refused.
 */
object NativeKeyProvider {
    fun getKey1(source: Int): String = ""

    fun getKey2(source: Int): String = ""
}
