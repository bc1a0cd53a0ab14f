/*
 * Converts ECDSA keys and key parameters to and from Tink protobuf records, builds ECDSA and
 * Ed25519 signing or verifying primitives, finds Media3 FLAC and MIDI extractor constructors by
 * reflection, and pads a view for window insets. Where a method has several branches, kind selects
 * one. Each method tests its own kind values, such as 23, 24, 27, 28 or 15, and every other value
 * falls to that method's last branch. serializeKey and parseKey move between key objects and e64
 * records, which hold a type URL, proto bytes, key material type, output prefix and ID
 * requirement. serializeParameters and parseParameters do the same for key templates. The parse
 * methods reject any record whose type URL does not match the one they expect.
 */
package unnamed

import android.view.View

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Provider
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec

// kind selects which of the shared callbacks this instance performs
class KeyAndExtractorDispatcher(val kind: Int) : Invokable, Serializer, en3, KeyFactoryCallback, su3, KeyDeriver, KeyHandler, InsetsListener {
    /**
     * A kind of 23 serializes an EcdsaVerifyingKey; every other kind treats the key as an
     * EcdsaSigningKey, so passing the other key type throws ClassCastException.
     */
    override fun serializeKey(key: ViewBindings): e64 {
        when (kind) {
            23 -> {
                val publicKey = key as EcdsaVerifyingKey
                // The public record is tagged ASYMMETRIC_PUBLIC and copies the output prefix from
                // the key's variant and the key's idRequirement.
                return e64.create(
                    "type.googleapis.com/google.crypto.tink.EcdsaPublicKey",
                    EcdsaProtoConverter.toProtoPublicKey(publicKey)
                        .toByteString(),
                    em2.ASYMMETRIC_PUBLIC,
                    EcdsaProtoConverter.toOutputPrefix(publicKey.parameters.variant),
                    publicKey.idRequirement
                )
            }

            else -> {
                val privateKey = key as EcdsaSigningKey
                // The field size comes from the curve type, and toFixedLengthBytes uses it below
                // to give the private scalar a width set by the curve rather than by the scalar's
                // value.
                val fieldSize = EcdsaProtoConverter.fieldSizeInBytes(privateKey.publicKey.parameters.curveType)
                val builder = EcdsaPrivateKeyProto.newBuilder()
                val publicKey = privateKey.publicKey
                val publicKeyProto = EcdsaProtoConverter.toProtoPublicKey(publicKey)
                // In protobuf-lite builders, copyOnWrite makes sure the builder owns its instance
                // before the static setter changes it. Each setter on builder.instance is preceded
                // by this call for that reason.
                builder.copyOnWrite()
                EcdsaPrivateKeyProto.setPublicKey(builder.instance as EcdsaPrivateKeyProto, publicKeyProto)
                val keyValue =
                    i80.copyFrom(SegmentLookup.toFixedLengthBytes(privateKey.privateValue.value as BigInteger, fieldSize))
                builder.copyOnWrite()
                EcdsaPrivateKeyProto.setKeyValue(builder.instance as EcdsaPrivateKeyProto, keyValue)
                // The private record nests the full public key proto, so parsing can rebuild the
                // public key from it. The ID requirement comes from getIdRequirementOrNull.
                return e64.create(
                    "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey",
                    (builder.build() as EcdsaPrivateKeyProto).toByteString(),
                    em2.ASYMMETRIC_PRIVATE,
                    EcdsaProtoConverter.toOutputPrefix(publicKey.parameters.variant),
                    privateKey.getIdRequirementOrNull()
                )
            }
        }
    }

    /**
     * The listener is cast to a nullable PlaybackListener: null passes, but a listener of any
     * other type throws ClassCastException.
     */
    override fun onIterationFinished(listener: Any?, flags: ListenerFlags) {
        listener as PlaybackListener?
    }

    /**
     * Builds a key template whose value is an EcdsaKeyFormat holding the proto form of the
     * parameters. The output prefix type is derived from the parameters' variant.
     */
    override fun serializeParameters(parameters: qu3): MultiTypeHolder2 {
        val ecdsaParameters = parameters as HpkeBuilder
        val templateBuilder = KeyTemplateProto.newBuilder()
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")
        val formatBuilder = EcdsaKeyFormatProto.newBuilder()
        val protoParams = EcdsaProtoConverter.toProtoParams(ecdsaParameters)
        formatBuilder.copyOnWrite()
        EcdsaKeyFormatProto.setParams(formatBuilder.instance as EcdsaKeyFormatProto, protoParams)
        templateBuilder.setValue((formatBuilder.build() as EcdsaKeyFormatProto).toByteString())
        templateBuilder.setOutputPrefixType(EcdsaProtoConverter.toOutputPrefix(ecdsaParameters.variant))
        return MultiTypeHolder2.ofTemplate(templateBuilder.build() as KeyTemplateProto)
    }

    /**
     * A kind of 24 parses a public key record; every other kind parses a private key record.
     */
    override fun parseKey(serialization: e64): ViewBindings {
        when (kind) {
            24 -> {
                // A wrong type URL is checked outside the try block, so it escapes as
                // IllegalArgumentException rather than GeneralSecurityException.
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.EcdsaPublicKey") {
                    throw java.lang.IllegalArgumentException("Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: " + serialization.typeUrl)
                }
                try {
                    val publicKeyProto = EcdsaPublicKeyProto.parseFrom(serialization.value, ProtoRegistry.empty())
                    // Only keys of proto version 0 are accepted; any other version raises
                    // GeneralSecurityException.
                    if (publicKeyProto.getVersion() != 0) {
                        throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
                    } else {
                        val builder = HpkeBuilder.builder()
                        builder.hashType = EcdsaProtoConverter.toHashType(publicKeyProto.getParams().getHashType())
                        builder.signatureEncoding = EcdsaProtoConverter.toSignatureEncoding(publicKeyProto.getParams().getEncoding())
                        builder.curveType = EcdsaProtoConverter.toCurveType(publicKeyProto.getParams().getCurve())
                        // The variant comes from the record's output prefix type and not from the
                        // proto, so the same key bytes can be parsed under different variants.
                        builder.variant = EcdsaProtoConverter.toVariant(serialization.outputPrefixType)
                        val parameters = builder.build()
                        val keyBuilder = Sink2(12, false)
                        keyBuilder.point = null
                        keyBuilder.idRequirement = null
                        keyBuilder.parameters = parameters
                        // X and Y are turned into BigIntegers with toUnsignedBigInteger and
                        // combined into the public point.
                        keyBuilder.point =
                            ECPoint(
                                SegmentLookup.toUnsignedBigInteger(publicKeyProto.getX().toByteArray()),
                                SegmentLookup.toUnsignedBigInteger(publicKeyProto.getY().toByteArray())
                            )
                        keyBuilder.idRequirement = serialization.idRequirement
                        return keyBuilder.buildPublicKey()
                    }
                } catch (ex: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
                    // Inside the try, protobuf decode errors and IllegalArgumentException from the
                    // conversions or key builders both become GeneralSecurityException with a
                    // fixed message.
                    throw java.security.GeneralSecurityException("Parsing EcdsaPublicKey failed")
                } catch (ex: java.lang.IllegalArgumentException) {
                    throw java.security.GeneralSecurityException("Parsing EcdsaPublicKey failed")
                }
            }

            else -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey") {
                    throw java.lang.IllegalArgumentException("Wrong type URL in call to EcdsaProtoSerialization.parsePrivateKey: " + serialization.typeUrl)
                }
                try {
                    val privateKeyProto = EcdsaPrivateKeyProto.parseFrom(serialization.value, ProtoRegistry.empty())
                    if (privateKeyProto.getVersion() != 0) {
                        throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
                    } else {
                        val publicKeyProto = privateKeyProto.getPublicKey()
                        // The outer private key and its embedded public key must both be version
                        // 0. All curve, hash and encoding parameters come from the embedded public
                        // key.
                        if (publicKeyProto.getVersion() != 0) {
                            throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
                        } else {
                            val builder = HpkeBuilder.builder()
                            builder.hashType = EcdsaProtoConverter.toHashType(publicKeyProto.getParams().getHashType())
                            builder.signatureEncoding = EcdsaProtoConverter.toSignatureEncoding(publicKeyProto.getParams().getEncoding())
                            builder.curveType = EcdsaProtoConverter.toCurveType(publicKeyProto.getParams().getCurve())
                            builder.variant = EcdsaProtoConverter.toVariant(serialization.outputPrefixType)
                            val parameters = builder.build()
                            val keyBuilder = Sink2(12, false)
                            keyBuilder.point = null
                            keyBuilder.idRequirement = null
                            keyBuilder.parameters = parameters
                            keyBuilder.point =
                                ECPoint(
                                    SegmentLookup.toUnsignedBigInteger(publicKeyProto.getX().toByteArray()),
                                    SegmentLookup.toUnsignedBigInteger(publicKeyProto.getY().toByteArray())
                                )
                            keyBuilder.idRequirement = serialization.idRequirement
                            val publicKey = keyBuilder.buildPublicKey()
                            // The rebuilt public key becomes the holder's primary and the private
                            // scalar its secondary, and buildPrivateKey combines them into the
                            // signing key.
                            val holder = MultiTypeHolder2(6)
                            holder.secondary = null
                            holder.primary = publicKey
                            val integer = SegmentLookup.toUnsignedBigInteger(privateKeyProto.getKeyValue().toByteArray())
                            holder.secondary = EpisodeEventListener(integer, 14)
                            return holder.buildPrivateKey()
                        }
                    }
                } catch (ex: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
                    throw java.security.GeneralSecurityException("Parsing EcdsaPrivateKey failed")
                } catch (ex: java.lang.IllegalArgumentException) {
                    throw java.security.GeneralSecurityException("Parsing EcdsaPrivateKey failed")
                }
            }
        }
    }

    /**
     * Accepts only templates carrying the ECDSA private key type URL. Unlike parseKey, a decode
     * failure here keeps the protobuf exception as its cause.
     */
    override fun parseParameters(serialization: MultiTypeHolder2): qu3 {
        val template = serialization.secondary as KeyTemplateProto
        if (template.getTypeUrl()
                .equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")
        ) {
            val format: EcdsaKeyFormatProto
            try {
                format = EcdsaKeyFormatProto.parseFrom(template.getValue(), ProtoRegistry.empty())
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing EcdsaParameters failed: ", e)
            }
            val builder = HpkeBuilder.builder()
            builder.hashType = EcdsaProtoConverter.toHashType(format.getParams().getHashType())
            builder.signatureEncoding = EcdsaProtoConverter.toSignatureEncoding(format.getParams().getEncoding())
            builder.curveType = EcdsaProtoConverter.toCurveType(format.getParams().getCurve())
            builder.variant = EcdsaProtoConverter.toVariant(template.getOutputPrefixType())
            return builder.build()
        } else {
            throw java.lang.IllegalArgumentException("Wrong type URL in call to EcdsaProtoSerialization.parseParameters: " + template.getTypeUrl())
        }

    }

    override fun invoke(listener: Any?) {
        // No listener event routed through this class needs any work beyond the type check
        listener as PlaybackListener
    }

    /**
     * A kind of 27 builds an ECDSA signer, 28 an ECDSA verifier, and any other kind an Ed25519
     * signer. The key is cast to the matching key type, so a mismatch throws ClassCastException.
     */
    override fun createPrimitive(key: ViewBindings): Any? {
        when (kind) {
            27 -> {
                val signingKey = key
                signingKey as EcdsaSigningKey
                val fipsStatus = EcdsaSigner.FIPS
                val provider: Provider? = ProviderLookup.preferredProvider()
                val hashType = EcdsaVerifier.HASH_TYPES.convert(signingKey.publicKey.parameters.hashType) as DigestAlgorithm
                val encodings = EcdsaVerifier.ENCODINGS
                val publicKey = signingKey.publicKey
                val encoding = encodings.convert(publicKey.parameters.signatureEncoding) as SignatureFormat
                val curves = EcdsaVerifier.CURVES
                val parameters = publicKey.parameters
                val spec: ECParameterSpec = CoroutineBuilders.curveSpec(curves.convert(parameters.curveType) as NamedCurve)
                val privateValue = signingKey.privateValue.value as BigInteger
                val keySpec = ECPrivateKeySpec(privateValue, spec)
                // When preferredProvider returns a provider, the EC KeyFactory comes from it;
                // otherwise the factory comes from JceEngines.KEY_FACTORY.
                val ecPrivateKey: ECPrivateKey =
                    (if (provider != null) KeyFactory.getInstance(
                        "EC",
                        provider
                    ) else JceEngines.KEY_FACTORY.engine.create("EC") as KeyFactory).generatePrivate(keySpec) as ECPrivateKey
                signingKey.prefixBytes().toByteArray()
                val legacy = KeyOptionValue.LEGACY
                if (parameters.variant.equals(legacy)) {
                    val legacySuffix = EcdsaSigner.LEGACY_MESSAGE_SUFFIX
                } else {
                    val suffix = EcdsaSigner.MESSAGE_SUFFIX
                }
                val signer = EcdsaSigner()
                // The signer is returned only if the FIPS status is compatible and
                // SignatureChecks.validateHash accepts the hash type; otherwise an exception stops
                // creation.
                if (!EcdsaSigner.FIPS.isCompatible()) {
                    throw java.security.GeneralSecurityException("Can not use ECDSA in FIPS-mode, as BoringCrypto is not available.")
                } else {
                    SignatureChecks.validateHash(hashType)
                    val sb = StringBuilder()
                    sb.append(hashType)
                    sb.append("withECDSA")
                    return signer
                }
            }

            28 -> {
                val verifyingKey = key
                verifyingKey as EcdsaVerifyingKey
                val version = EcdsaVerifyConfig.VERSION
                val fipsStatus = EcdsaVerifier.FIPS
                val provider: Provider? = ProviderLookup.preferredProvider()
                val curveType = verifyingKey.parameters.curveType
                // The curve spec comes from converting the key's curve type through
                // EcdsaVerifier.CURVES, and the stored public point is paired with it to
                // regenerate a JCE public key.
                val spec: ECParameterSpec = CoroutineBuilders.curveSpec(EcdsaVerifier.CURVES.convert(curveType) as NamedCurve)
                val point = verifyingKey.publicPoint
                val keySpec = ECPublicKeySpec(point, spec)
                val ecPublicKey: ECPublicKey =
                    (if (provider != null) KeyFactory.getInstance(
                        "EC",
                        provider
                    ) else JceEngines.KEY_FACTORY.engine.create("EC") as KeyFactory).generatePublic(keySpec) as ECPublicKey
                val parameters = verifyingKey.parameters
                val hashTypeValue = parameters.hashType
                val hashType = EcdsaVerifier.HASH_TYPES.convert(hashTypeValue) as DigestAlgorithm
                val encoding = EcdsaVerifier.ENCODINGS.convert(parameters.signatureEncoding) as SignatureFormat
                val prefix = verifyingKey.outputPrefix.toByteArray()
                val legacy = KeyOptionValue.LEGACY
                // The LEGACY variant selects LEGACY_MESSAGE_SUFFIX and every other variant
                // MESSAGE_SUFFIX. The verifier also receives the key's output prefix bytes and the
                // provider, which may be null.
                val messageSuffix =
                    if (parameters.variant.equals(legacy)) EcdsaVerifier.LEGACY_MESSAGE_SUFFIX else EcdsaVerifier.MESSAGE_SUFFIX
                return EcdsaVerifier(ecPublicKey, hashType, encoding, prefix, messageSuffix, provider)
            }

            else -> {
                val edKey = key
                edKey as Ed25519SigningKey
                // result starts as the key itself; if the native signer is created, its instance
                // becomes the result.
                var result: Any? = edKey
                if (!Ed25519SignPrimitive.FIPS.isCompatible()) {
                    throw java.security.GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                } else {
                    try {
                        result = Ed25519NativeSigner.create(edKey)
                    } catch (e: GeneralSecurityException) {
                        // Falls back to the pure Java signer when the native one is unavailable
                        val privateBytes = (edKey.privateValue.value as KeyBytes).toByteArray()
                        edKey.prefixBytes().toByteArray()
                        edKey.publicKey.parameters.variant.equals(Ed25519KeyVariant.LEGACY)
                        val signer = Ed25519SignPrimitive()
                        if (!Ed25519SignPrimitive.FIPS.isCompatible()) {
                            throw java.security.GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                        } else if (privateBytes.size != 32) {
                            throw java.lang.IllegalArgumentException("Given private key's length is not 32")
                        } else {
                            // The base-point multiplication on the expanded secret runs before
                            // result is set, so an exception from it keeps the fallback signer
                            // from being returned.
                            Ed25519Math.multiplyBase(Ed25519Math.expandSecret(privateBytes)).encode()
                            result = signer
                        }
                    }
                }
                return result
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * A kind of 15 returns FlacExtractor's single-Int constructor only when the static
     * FlacLibrary.isAvailable call returns TRUE, and null otherwise. Other kinds return
     * MidiExtractor's no-argument constructor. Class.forName throws ClassNotFoundException when a
     * class is absent, and asSubclass throws ClassCastException when the class is not a
     * ConfigModule.
     */
    fun createExtractor(): Constructor<*>? {
        when (kind) {
            15 -> {
                if (java.lang.Boolean.TRUE
                        == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                            .getMethod("isAvailable").invoke(null)
                ) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(ConfigModule::class.java)
                        .getConstructor(Integer.TYPE)
                }
                return null
            }

            else -> {
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(ConfigModule::class.java).getConstructor()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: j86
    ): j86 {
        // 519 selects system bars, display cutout and IME insets
        val insets = windowInsets.impl.getInsets(519)
        val bottom = insets.bottom
        // Only the bottom padding changes: a bottom inset of 48 sets the bottom padding to 48 and
        // keeps the other three sides. Later calls replace this value rather than add to it.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        // The same windowInsets object is returned without change.
        return windowInsets
    }
}
