package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Decrypts a Base64 key (DelegateHolder, through its CryptoManager). */
fun interface StringDecoder {
    fun decrypt(remoteAuthKeyBase64: String?): Any
}

/** AES decryption with the key it holds; with no IV the cipher runs in ECB mode. */
class CryptoManager(private val key: ByteArray) {
    fun decrypt(base64: String?, iv: ByteArray?): ByteArray {
        val cipher = Cipher.getInstance(if (iv == null) "AES/ECB/PKCS5Padding" else "AES/CBC/PKCS5Padding")
        val spec = SecretKeySpec(key, "AES")
        if (iv == null) {
            cipher.init(Cipher.DECRYPT_MODE, spec)
        } else {
            cipher.init(Cipher.DECRYPT_MODE, spec, javax.crypto.spec.IvParameterSpec(iv))
        }
        return cipher.doFinal(Base64.decode(base64, Base64.DEFAULT))
    }
}

/** The crypto settings of a decoded video frame; DelegateHolder has none to give. */
class CryptoSettings(@JvmField val schemeType: Int)
