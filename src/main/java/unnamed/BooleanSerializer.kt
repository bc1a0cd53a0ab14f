/*
 * Serializes Boolean values by passing each direction straight to the encoder's or decoder's
 * boolean primitive.
 */
package unnamed

object BooleanSerializer : ValueSerializer<Boolean> {

    override val descriptor: KotlinType = PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean = decoder.decodeBoolean()

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
