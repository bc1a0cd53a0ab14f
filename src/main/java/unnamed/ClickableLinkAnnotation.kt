/*
 * A link annotation identified by a tag and an optional interaction listener; equality and hashing
 * use both.
 */
package unnamed

class ClickableLinkAnnotation(
    val tag: String,

    val interactionListener: OptionalSlots?
) : LinkAnnotation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableLinkAnnotation) return false

        if (tag != other.tag) return false
        if (interactionListener != other.interactionListener) return false

        return true
    }

    /**
     * Combines the tag and listener hashes with the multiplier 31, counting a null listener as 0,
     * so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (interactionListener?.hashCode() ?: 0)
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "LinkAnnotation.Clickable(tag=$tag)"
    }
}
