package unnamed

/**
 * Pairs a section with an optional field; field may be null.
 */
public data class SectionFieldMapping(

    public val section: Section,

    public val field: Field?
)
