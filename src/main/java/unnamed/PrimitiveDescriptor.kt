/*
 * Describes a type with no elements: element count is zero, it is never nullable or inline, and
 * every per-element query fails with IllegalStateException through error.
 */
package unnamed

/** 原语（基本类型）描述符。 */
internal class PrimitiveDescriptor(override val serialName: String, override val kind: MapKind) :
    BitSetDescriptor {

    override val annotations: List<Annotation> = emptyList()

    /**
     * With zero elements, callers looping over 0 until elementsCount never reach the throwing
     * accessors.
     */
    override val elementsCount: Int = 0

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementName(index: Int): String {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementDescriptor(index: Int): BitSetDescriptor {
        error("Primitive descriptor does not have elements")
    }

    override fun isElementOptional(index: Int): Boolean {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementIndex(name: String): Int {
        error("Primitive descriptor does not have elements")
    }

    /**
     * Equality uses serialName and kind only, matching hashCode, so two instances built from the
     * same pair act as the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return serialName == other.serialName && kind == other.kind
    }

    override fun hashCode(): Int = kind.hashCode() * 31 + serialName.hashCode()

    /** Returns a [String] representation of this descriptor. */
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
