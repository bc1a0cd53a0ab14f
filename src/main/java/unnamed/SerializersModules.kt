/*
 * Holds one shared SerializersModuleBuilder whose five lookup maps are all empty, so it resolves
 * no contextual or polymorphic serializers.
 */
package unnamed

public object SerializersModules {
    public val emptyModule: SerializersModuleBuilder = SerializersModuleBuilder(
        class2ContextualFactory = emptyMap(),
        polyBase2Serializers = emptyMap(),
        polyBase2DefaultSerializerProvider = emptyMap(),
        polyBase2NamedSerializers = emptyMap(),
        polyBase2DefaultDeserializerProvider = emptyMap()
    )
}
