package unnamed

/**
 * An on-device event model built from its named weight tensors (CallbackAdapter2 builds it from a
 * downloaded weights file). keyAliases renames weights stored under an older name; none are known.
 */
class MlModel(weights: Map<String, FloatTensor>) {
    val weights: Map<String, FloatTensor> = HashMap(weights)

    companion object {
        @JvmStatic
        val keyAliases: Map<String, String?> = emptyMap()
    }
}
