/*
 * Serializer that also exposes serializers for its children and its type parameters.
 */
package unnamed;

public interface TypeSerializer extends ValueSerializer
{
    ValueSerializer[] childSerializers();

    ValueSerializer[] typeParametersSerializers();
}
