/*
 * Returns this serializer when its descriptor is nullable, otherwise wraps it in
 * NullableValueSerializer.
 */
package unnamed

fun ValueSerializer.wrapForDescriptor(): ValueSerializer {
    return if (descriptor.isNullable()) this else NullableValueSerializer(
        this
    )
}
