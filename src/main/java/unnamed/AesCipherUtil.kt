/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, using a key and IV held as fields
 * of this singleton. Each call builds its own Cipher, so calls share only the key and IV, and a
 * failure at any step yields null rather than an exception.
 */
package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipherUtil {

    val secretKey = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
    val iv = IvParameterSpec("YOUR_AES_IV_16B!".toByteArray())

    /**
     * 解密函数
     * @param ciphertext Base64编码的密文
     * @return 解密后的字符串，失败时返回 null
     */
    fun decrypt(ciphertext: String): String? {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)

            // 1. Base64解码
            val encryptedBytes = Base64.decode(ciphertext, Base64.DEFAULT)

            // 2. 执行解密
            val originalBytes = cipher.doFinal(encryptedBytes)

            // 3. 返回解密后的字符串
            return String(originalBytes)

        } catch (e: Exception) {
            // Bad Base64 input, a wrong padding or key, and any other exception all end here, are
            // printed, and become null.
            e.printStackTrace()
            return null
        }
    }
}
