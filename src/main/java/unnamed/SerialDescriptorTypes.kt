package unnamed

// Small stand-ins for the kotlinx.serialization internals that the app's merged classes name
// (DeferredAction's kind 4, JsonHelper); that library is not on the class path, and nothing in the
// app serializes through them.

/** A serial descriptor: its kind and, per element, its name and annotations. */
interface BitSetDescriptor {
    val kind: Any

    fun elementCount(): Int

    fun elementName(index: Int): String

    fun elementAnnotations(index: Int): List<Annotation>
}

enum class ElementKind { ENUM }

enum class DescriptorKinds { STRUCTURED }

/** A Json format and its configuration. */
open class JsonInstance(val configuration: Any? = null)

typealias JsonNamingConfig = JsonInstance

class PredictionModel : JsonInstance()

/** Other names an element is read under. */
@Target(AnnotationTarget.PROPERTY)
annotation class JsonNameAlias(vararg val names: String)

class JsonException(message: String) : IllegalArgumentException(message)
