/*
 * Holds an optional AdSection with an AdField as a key. Equality compares both by reference
 * identity, and the hash mixes their hash codes with a 31 multiplier, a null section counting as
 * 0.
 */
package unnamed

class SectionFieldMapping(
    val section: AdSection?,
    val field: AdField,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionFieldMapping) return false
        if (this.section !== other.section) return false
        if (this.field !== other.field) return false
        return true
    }

    override fun hashCode(): Int {
        var result = section.hashCode()
        result = 31 * result + field.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(" +
                "section=$section, " +
                "field=$field" +
                ")"
    }
}
