/*
 * Holds a shared default PredictionModel and a check that reads the JSON configuration for
 * structured descriptors.
 */
package unnamed

object JsonHelper {

    @JvmField
    val defaultFormat = PredictionModel()

    @JvmStatic
    fun validateKind(json: JsonInstance, xz: BitSetDescriptor) {
        if (xz.kind == DescriptorKinds.STRUCTURED) {
            json.configuration
        }
    }
}
