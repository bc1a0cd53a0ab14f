/*
 * Bundles several small policies in one class whose behaviour is chosen by an integer type, plus
 * static helpers. The helpers build a file-backed data store session, turn a list of items into
 * marshalled Parcel bytes, and classify a view as sensitive. The view check runs a series of
 * independent tests: each can be switched off through CrashGuard, and each catches and reports its
 * own failure. The first test that matches returns true, so their order decides which test answers
 * first.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.google.common.collect.h
import java.io.File

/**
 * The type field only changes toString: 2 prints "NeverEqualPolicy", and every other value uses
 * the default Object text.
 */
public open class ContentUtils(@JvmField public val type: Int) :
    ValueFactory, EqualityPolicy, SequencePolicy, SplitStrategy {

    /**
     * Both arguments are ignored, so every instance built this way has type 10.
     */
    public constructor(context: ModuleContext, index: Int) : this(10)

    override fun create(): Any {
        // Each call returns a new, empty, mutable list.
        return ArrayList<Any?>()
    }

    public open fun isMarkedSequence(sequence: CharSequence): Boolean {
        return sequence is MarkedSequence
    }

    override fun equivalent(a: Any?, b: Any?): Boolean {
        // Returns false for every pair, including identical references, on every instance and not
        // only the type-2 one.
        return false
    }

    override fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*> {
        // Passes this instance as the owner, with a fixed mode value of 1.
        return SplitIterator(this, splitter, sequence, 1)
    }

    override fun toString(): String {
        return when (type) {
            2 -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }

    public companion object {
        @JvmField
        public val DEFAULT: ContentUtils = ContentUtils(0)

        @JvmField
        public val NEVER_EQUAL_POLICY: ContentUtils = ContentUtils(2)

        @JvmStatic
        public fun createDataStore(
            serializer: DataSerializer,
            corruptionHandler: ReplaceCorruptionPolicy?,
            migrations: List<*>,
            scope: WorkScope,
            produceFile: () -> File
        ): CacheSession {
            // The serializer is wrapped in a FileStore that uses DefaultCoordinatorProducer;
            // produceFile is handed on as given, not called here.
            val defaultSerializer = FileStore(serializer, DefaultCoordinatorProducer, produceFile)
            val handler: CorruptionPolicy
            // A null handler is replaced by a NoOpCorruptionPolicy, so the session always receives
            // a non-null policy.
            if (corruptionHandler == null) {
                handler = NoOpCorruptionPolicy()
            } else {
                handler = corruptionHandler
            }
            val defaultCorruptionHandler = handler
            // The whole migration list goes into a single MigrationInitializer, even when the list
            // is empty.
            val listOf = listOf(MigrationInitializer(migrations, null))

            return CacheSession(
                defaultSerializer, listOf, defaultCorruptionHandler, scope
            )
        }

        @JvmStatic
        public fun createDataStoreDefault(
            serializer: DataSerializer,
            scope: WorkScope,
            produceFile: () -> File
        ): CacheSession {
            // Same as createDataStore, with no corruption handler and no migrations.
            return createDataStore(serializer, null, listOf<Any?>(), scope, produceFile)
        }

        @JvmStatic
        public fun toBundleBytes(items: h<*>, requestCode: Long): ByteArray {
            // Each element is converted to a Bundle by BundleFunction(2), and the cast fails if
            // the result is not a Bundle. The list goes under key "c" and requestCode under "d".
            val options = BundleFunction(2)
            val list = ArrayList<Bundle>(items.size)
            for (element in items) {
                list.add(options.apply(element) as Bundle)
            }
            val options2 = Bundle().apply {
                putParcelableArrayList("c", list)
                putLong("d", requestCode)
            }
            val parcel = Parcel.obtain()
            parcel.writeBundle(options2)
            // The bytes are taken with marshall before recycle, because a recycled Parcel must not
            // be used again.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        public fun isSensitiveView(view: View): Boolean {
            // Returns false for every non-TextView, and whenever the class-level guard is disabled
            // or any uncaught error occurs.
            if (CrashGuard.isDisabled(ContentUtils::class.java)) return false
            return try {
                // 判断是否为 TextView
                if (view is TextView) {
                    // 第一重检查：系统原生 inputType 和 transformationMethod
                    val isPassword = if (CrashGuard.isDisabled(DEFAULT)) {
                        false
                    } else {
                        // Masking keeps only the class and variation bits, so flags such as
                        // multi-line do not affect the match. For example, TYPE_CLASS_TEXT (0x1)
                        // with TYPE_TEXT_VARIATION_PASSWORD (0x80) gives 0x81. A numeric password
                        // field fails this comparison and is caught only by its transformation
                        // method.
                        try {
                            (view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                                view.transformationMethod is PasswordTransformationMethod
                        } catch (t: Throwable) {
                            CrashGuard.handle(DEFAULT, t)
                            false
                        }
                    }

                    if (isPassword) return true

                    // 第二重检查：文本内容是否为银行卡号（Luhn 校验）
                    if (!CrashGuard.isDisabled(DEFAULT)) {
                        try {
                            val currentText = ViewTextReader.extractText(view)
                            // Whitespace is removed first, so "4111 1111 1111 1111" is tested as
                            // 16 digits.
                            if (isLuhnValid(currentText.replace(Regex("\\s"), ""))) {
                                return true
                            }
                        } catch (t: Throwable) {
                            CrashGuard.handle(DEFAULT, t)
                        }
                    }

                    if (!CrashGuard.isDisabled(DEFAULT)) {  // 邮政地址输入框
                        try {
                            if ((view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)) {
                                return true
                            }
                        } catch (t: Throwable) {
                            CrashGuard.handle(DEFAULT, t)
                        }
                    }

                    if (!CrashGuard.isDisabled(DEFAULT)) {  // 人名输入框
                        try {
                            if ((view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)) {
                                return true
                            }
                        } catch (t: Throwable) {
                            CrashGuard.handle(DEFAULT, t)
                        }
                    }

                    if (!CrashGuard.isDisabled(DEFAULT)) {  // 电话号码输入框
                        try {
                            // Uses exact equality rather than the mask, so a phone field with any
                            // extra bits set does not match.
                            if (view.inputType == InputType.TYPE_CLASS_PHONE) {
                                return true
                            }
                        } catch (t: Throwable) {
                            CrashGuard.handle(DEFAULT, t)
                        }
                    }

                    // 第三重检查：邮箱输入框，或文本内容为邮箱地址
                    if (!CrashGuard.isDisabled(DEFAULT)) {
                        try {
                            if ((view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                                return true
                            }
                            // The whole text must match Patterns.EMAIL_ADDRESS; empty or null text
                            // is skipped.
                            val currentText = ViewTextReader.extractText(view)
                            if (!currentText.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(currentText).matches()) {
                                return true
                            }
                        } catch (t: Throwable) {
                            CrashGuard.handle(DEFAULT, t)
                        }
                    }
                }

                // 其余控件视为非敏感
                false
            } catch (t: Throwable) {
                // Failures outside the per-check catches are reported against the class rather
                // than DEFAULT.
                CrashGuard.handle(ContentUtils::class.java, t)
                false
            }
        }

        /**
         * Accepts only 12 to 19 characters, all digits. Working from the rightmost digit, every
         * second digit is doubled, and a doubled value above 9 becomes n % 10 + 1, which is n - 9.
         * For example, 7 becomes 14 and then 5. The string passes when the total is a multiple of
         * 10.
         */
        private fun isLuhnValid(s: String): Boolean {
            val length = s.length
            if (length < 12 || length > 19) return false
            var sum = 0
            var alternate = false
            for (i in length - 1 downTo 0) {
                val ch = s[i]
                if (!ch.isDigit()) return false
                var n = ch.digitToInt()
                if (alternate) {
                    n *= 2
                    if (n > 9) n = (n % 10) + 1
                }
                sum += n
                alternate = !alternate
            }
            return sum % 10 == 0
        }
    }
}
