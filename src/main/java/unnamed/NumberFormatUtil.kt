/*
 * Formats counts compactly for display, turning thousands into a K suffix.
 */
package unnamed

import java.util.HashMap
import java.util.Locale

object NumberFormatUtil {

    init {
        // 中文数字（小写与大写）到数值的映射
        val numerals = HashMap<Char, Int>()
        val digits = "\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341".toCharArray()
        for (i in 0 until 11) {
            numerals[digits[i]] = i
        }
        val upperDigits = "\u3007\u58f9\u8d30\u53c1\u8086\u4f0d\u9646\u67d2\u634c\u7396\u62fe".toCharArray()
        for (i in 0 until 11) {
            numerals[upperDigits[i]] = i
        }
        numerals['\u4e24'] = 2
        numerals['\u767e'] = 100
        numerals['\u4f70'] = 100
        numerals['\u5343'] = 1000
        numerals['\u4edf'] = 1000
        numerals['\u4e07'] = 10000
        numerals['\u4ebf'] = 100000000
    }


    fun formatCount(count: Int): String {
        // Values below 1000, negatives included, come back as plain digits.
        return if (count >= 1000) {
            // Dividing by 1000.0 keeps the fraction, which integer division would lose.
            val k = count / 1000.0
            // A whole number of thousands prints without decimals, so 3000 gives 3K, while 1234
            // gives 1.234 and prints as 1.2K; Locale.US keeps the decimal point a dot.
            if (k % 1.0 == 0.0) {
                // 如果小数部分为0，显示整数
                "${k.toInt()}K"
            } else {
                // 否则显示一位小数
                String.format(Locale.US, "%.1fK", k)
            }

        } else {
            count.toString()
        }
    }
}
