package unnamed

/**
 * A serial descriptor's element names and element descriptors (kotlinx.serialization's, not on
 * the class path): BooleanCallback's kind 18 prints one element as "name: serial name".
 */
interface ElementsDescriptor {
    val elementNames: Array<String>

    fun elementDescriptor(index: Int): ElementsDescriptor

    fun name(): String
}
