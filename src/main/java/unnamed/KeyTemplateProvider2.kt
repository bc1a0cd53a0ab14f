/*
 * Maps a numeric templateId to a configured key-related object, built through the matching builder
 * on each get() call, with nothing cached here. The same class also serves as a small callback for
 * key registries, value animators and task completion. templateId is its only state. Case 1 links
 * two instances: it registers a wrapper holding a second instance with id 2, whose own get() lands
 * in the default branch. Ids with no case, such as 0, 2, 3, 4 or anything above 28, yield a
 * DefaultKeyHandler.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.security.GeneralSecurityException

/**
 * templateId selects the branch in get(), and the other overrides do not read it.
 */
class KeyTemplateProvider2(@JvmField val templateId: Int) :
    KeyTemplateSource,
    ValueHolder3,
    KeyTypeRegistry,
    OnCompleteListener<Any>,
    TaskCallback2 {

    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        // Assigned exactly once in every branch of the when, which a val needs in order to
        // compile.
        val fallback: Any

        when (templateId) {
            // Trace for id 1: a KeyManagerRegistry gets one KeyManagerWrapper pairing
            // RegisteredKeyHolder's class with KeyTemplateProvider2(2), and the registry itself is
            // the result.
            1 -> {
                val registry = KeyManagerRegistry()
                val keyClass = RegisteredKeyHolder::class.java
                // Id 2 has no case, so this nested provider's get() returns a DefaultKeyHandler.
                val provider = KeyTemplateProvider2(2)
                registry.register(KeyManagerWrapper(keyClass, provider))
                fallback = registry
            }
            // Ids 5 and 6 run the same steps and differ only in the key size passed, 16 versus 32.
            5 -> {
                val builder = KeyTemplateFactory.builder()
                builder.reset()
                builder.setKeySize(16)
                builder.validate()
                builder.variantOrKdf = OutputPrefix.TEMPLATE_PREFIX
                fallback = builder.buildTemplate()
            }
            6 -> {
                val builder = KeyTemplateFactory.builder()
                builder.reset()
                builder.setKeySize(32)
                builder.validate()
                builder.variantOrKdf = OutputPrefix.TEMPLATE_PREFIX
                fallback = builder.buildTemplate()
            }
            // Ids 7 and 8 share IV size 16 and differ only in key size, 16 or 32.
            7 -> {
                val builder = AeadConfigBuilder.builder()
                builder.setIvSize(16)
                builder.setKeySize(16)
                builder.validate()
                builder.variantOrKdf = CellState.AEAD_CONFIG
                fallback = builder.buildAeadConfig()
            }
            8 -> {
                val builder = AeadConfigBuilder.builder()
                builder.setIvSize(16)
                builder.setKeySize(32)
                builder.validate()
                builder.variantOrKdf = CellState.AEAD_CONFIG
                fallback = builder.buildAeadConfig()
            }
            // Ids 9 and 10 both use MAC key size 32 and IV size 16. Id 9 uses 16 for cipher key
            // and tag size, while id 10 uses 32 for both.
            9 -> {
                val builder = HmacKeyFactory.builder()
                builder.setCipherKeySize(16)
                builder.setMacKeySize(32)
                builder.setTagSize(16)
                builder.setIvSize(16)
                builder.keyType = CellState.HMAC_KEY
                builder.outputPrefix = OutputPrefix.HMAC_PREFIX
                fallback = builder.build()
            }
            10 -> {
                val builder = HmacKeyFactory.builder()
                builder.setCipherKeySize(32)
                builder.setMacKeySize(32)
                builder.setTagSize(32)
                builder.setIvSize(16)
                builder.keyType = CellState.HMAC_KEY
                builder.outputPrefix = OutputPrefix.HMAC_PREFIX
                fallback = builder.build()
            }
            // Ids 11 and 12 pass the same first argument, 12, with different CellState values. Id
            // 13 keeps id 12's CellState but passes 8.
            11 -> fallback = KeyTemplateHelper.create(12, CellState.TEMPLATE_PRIMARY)
            12 -> fallback = KeyTemplateHelper.create(12, CellState.TEMPLATE_SECONDARY)
            13 -> fallback = KeyTemplateHelper.create(8, CellState.TEMPLATE_SECONDARY)
            // Ids 14 to 17 step through sizeOrPrefix/sizeOrKem as 32/16, 32/32, 64/32 and 64/64.
            // The first two use HASH_32 and the last two HASH_64, and all share
            // CurveType.STANDARD.
            14 -> {
                val builder = EcdsaBuilder.builder()
                builder.sizeOrPrefix = 32
                builder.sizeOrKem = 16
                builder.variantOrKdf = CurveType.STANDARD
                builder.hashOrAead = HashType.HASH_32
                fallback = builder.buildEcdsa()
            }
            15 -> {
                val builder = EcdsaBuilder.builder()
                builder.sizeOrPrefix = 32
                builder.sizeOrKem = 32
                builder.variantOrKdf = CurveType.STANDARD
                builder.hashOrAead = HashType.HASH_32
                fallback = builder.buildEcdsa()
            }
            16 -> {
                val builder = EcdsaBuilder.builder()
                builder.sizeOrPrefix = 64
                builder.sizeOrKem = 32
                builder.variantOrKdf = CurveType.STANDARD
                builder.hashOrAead = HashType.HASH_64
                fallback = builder.buildEcdsa()
            }
            17 -> {
                val builder = EcdsaBuilder.builder()
                builder.sizeOrPrefix = 64
                builder.sizeOrKem = 64
                builder.variantOrKdf = CurveType.STANDARD
                builder.hashOrAead = HashType.HASH_64
                fallback = builder.buildEcdsa()
            }
            // Id 18 sets key size 32, IV size 16 and the AEAD prefix.
            18 -> {
                val builder = AeadKeyTemplates.builder()
                builder.setKeySize(32)
                builder.setIvSize(16)
                builder.outputPrefix = OutputPrefix.AEAD_PREFIX
                fallback = builder.build()
            }
            // Ids 19 to 21 set the same four HpkeBuilder fields, in varying order, from different
            // constants. Id 20 swaps in the alternate prefix and alternate KDF. Id 21 uses the
            // alternate AEAD, the alternate KEM and the alternate prefix with the standard KDF.
            19 -> {
                val builder = HpkeBuilder.builder()
                builder.hashOrAead = CellState.HPKE_AEAD
                builder.sizeOrKem = HpkeKemType.STANDARD_KEM
                builder.sizeOrPrefix = OutputPrefix.HPKE_PREFIX
                builder.variantOrKdf = CellState.HPKE_KDF
                fallback = builder.buildHpke()
            }
            20 -> {
                val builder = HpkeBuilder.builder()
                builder.sizeOrPrefix = OutputPrefix.HPKE_ALT_PREFIX
                builder.sizeOrKem = HpkeKemType.STANDARD_KEM
                builder.hashOrAead = CellState.HPKE_AEAD
                builder.variantOrKdf = CellState.HPKE_KDF_ALT
                fallback = builder.buildHpke()
            }
            21 -> {
                val builder = HpkeBuilder.builder()
                builder.hashOrAead = CellState.HPKE_AEAD_ALT
                builder.sizeOrKem = HpkeKemType.ALT_KEM
                builder.sizeOrPrefix = OutputPrefix.HPKE_ALT_PREFIX
                builder.variantOrKdf = CellState.HPKE_KDF
                fallback = builder.buildHpke()
            }
            22 -> {
                // Ids 22 and 23 wrap a ParametersHolder constant, DEFAULT or ALTERNATE, in a
                // ParametersWrapper.
                val holder = ParametersHolder.DEFAULT
                fallback = ParametersWrapper(holder)
            }
            23 -> {
                val holder = ParametersHolder.ALTERNATE
                fallback = ParametersWrapper(holder)
            }
            24 -> {
                // Ids 24 to 26 differ in keySize and variant: 24 is 3072 standard, 25 is 3072
                // alternate, 26 is 4096 standard. In each, the format constant named for a size
                // matches keySize.
                val builder = KeyFactoryHelper.builder()
                builder.format = KeyFormat.FORMAT_3072
                builder.keySize = 3072
                builder.keyFactory = KeyFactoryHelper.DEFAULT_FACTORY
                builder.variant = KeyVariantTag.STANDARD
                fallback = builder.build()
            }
            25 -> {
                val builder = KeyFactoryHelper.builder()
                builder.format = KeyFormat.FORMAT_3072
                builder.keySize = 3072
                builder.keyFactory = KeyFactoryHelper.DEFAULT_FACTORY
                builder.variant = KeyVariantTag.ALTERNATE
                fallback = builder.build()
            }
            26 -> {
                val builder = KeyFactoryHelper.builder()
                builder.format = KeyFormat.FORMAT_4096
                builder.keySize = 4096
                builder.keyFactory = KeyFactoryHelper.DEFAULT_FACTORY
                builder.variant = KeyVariantTag.STANDARD
                fallback = builder.build()
            }
            // Ids 27 and 28 pair HASH_32 with key size 32 and modulusBits 3072, or HASH_64 with
            // key size 64 and modulusBits 4096.
            27 -> {
                val builder = SignatureKeyFactory.builder()
                builder.hashType = SignatureHash.HASH_32
                builder.signatureHash = SignatureHash.HASH_32
                builder.setKeySize(32)
                builder.modulusBits = 3072
                builder.keyFactory = SignatureKeyFactory.DEFAULT_FACTORY
                builder.encoding = SignatureEncoding.STANDARD
                fallback = builder.build()
            }
            28 -> {
                val builder = SignatureKeyFactory.builder()
                builder.hashType = SignatureHash.HASH_64
                builder.signatureHash = SignatureHash.HASH_64
                builder.setKeySize(64)
                builder.modulusBits = 4096
                builder.keyFactory = SignatureKeyFactory.DEFAULT_FACTORY
                builder.encoding = SignatureEncoding.STANDARD
                fallback = builder.build()
            }
            else -> fallback = DefaultKeyHandler()
        }
        return fallback
    }

    /**
     * Accepts only a RegisteredKeyHolder, so any other ViewBindings throws ClassCastException
     * before checkHandle runs. The handle is returned only if checkHandle returns normally.
     */
    override fun getKeyHandle(message: ViewBindings): KeyHandle {
        val handle = (message as RegisteredKeyHolder).keyHandle
        RegisteredKeyHolder.checkHandle(handle)
        return handle
    }

    /**
     * Returns a new one-element array on every call, so a caller changing it does not affect later
     * calls.
     */
    override fun modules(): Array<ConfigModule> {
        return arrayOf(ModuleImpl())
    }

    /**
     * The animator must produce Float values, because the cast throws for any other type. For
     * example, an animator from ofFloat(0f, 1f) fades the view in.
     */
    override fun applyAnimatedValue(animator: ValueAnimator, view: View) {
        val value = animator.animatedValue as Float
        view.alpha = value
    }

    /**
     * The result is read only after isSuccessful, since Task.getResult throws for a failed task.
     */
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            task.result
        }
    }
}
