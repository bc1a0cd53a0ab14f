/*
 * Pairs a section with a field that may be null.
 */
package unnamed

public data class SectionFieldMapping2(

    public val section: Section,

    public val field: Field?
)
