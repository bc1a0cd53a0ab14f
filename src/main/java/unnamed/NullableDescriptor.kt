/*
 * Wraps a descriptor to mark it nullable. Every member delegates to the wrapped descriptor except
 * isNullable, which is forced true, and serialName and toString, which append a question mark.
 * Equality and hash depend only on the wrapped descriptor, so wrappers of equal originals are
 * equal.
 */
package unnamed

class NullableDescriptor(
    val original: BitSetDescriptor,
) : BitSetDescriptor, NameSetProvider {

    /**
     * This is computed once at construction; for example, "Foo" becomes "Foo?".
     */
    override val serialName: String = "${original.serialName}?"

    override val isInline: Boolean
        get() = original.isInline

    override val isNullable: Boolean
        get() = true

    /**
     * The names are collected once from the original when the wrapper is built, not read live.
     */
    override val descriptorNames: Set<String> = StringUtils.collectNames(original) as Set<String>

    override fun getElementAnnotations(i: Int): List<Annotation> {
        return original.getElementAnnotations(i)
    }

    override fun getElementDescriptor(i: Int): BitSetDescriptor {
        return original.getElementDescriptor(i)
    }

    override fun getElementIndex(str: String): Int {
        return original.getElementIndex(str)
    }

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(i: Int): String {
        return original.getElementName(i)
    }

    override fun isElementOptional(i: Int): Boolean {
        return original.isElementOptional(i)
    }

    override val annotations: List<Annotation>
        get() = original.annotations

    override val kind: FocusUtils
        get() = original.kind

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableDescriptor) return false

        if (original != other.original) return false
        return true
    }

    override fun hashCode(): Int {
        // Scaling by 31 usually keeps the hash apart from the bare original's, and it stays
        // consistent with equals because only original feeds both.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
