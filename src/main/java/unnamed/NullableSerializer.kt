/*
 * Wraps serializer ul2 so that it also handles null. Non-null values go to encoder.h with the
 * inner serializer, and null goes to encoder.g. On reading, decoder.h decides whether to delegate
 * to the inner serializer or return null.
 */
package unnamed

class NullableSerializer(val serializer: ul2) :
    ul2 {

    /**
     * Built once from the inner descriptor, so every getDescriptor call returns the same yz4
     * wrapper.
     */
    private val descriptor: yz4 = yz4(serializer.getDescriptor())
    override fun getDescriptor(): xz4 {
        return descriptor
    }

    override fun serialize(encoder: ei1, value: Any?) {
        if (value != null) {
            encoder.h(serializer, value)
        } else {
            encoder.g()
        }
    }

    override fun deserialize(decoder: d21): Any? {
        // When decoder.h() is false, nothing is handed to the inner serializer and the result is
        // null.
        return if (decoder.h()) {
            decoder.e(
                serializer
            )
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs the exact class, not a subclass, and then compares only the wrapped serializers,
        // which matches hashCode.
        if (other == null || NullableSerializer::class.java != other.javaClass) return false
        val otherSerializer = other as NullableSerializer
        return if (serializer != otherSerializer.serializer) false else true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
