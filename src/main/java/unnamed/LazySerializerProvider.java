/*
 * Zero-argument function that computes one of three values for a generated class descriptor,
 * chosen by type. These are its child serializers, its type-parameter descriptors, or a type hash.
 * Each call recomputes the value from the descriptor.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class LazySerializerProvider implements Function0 {
    public final int type;
    public final GeneratedClassDescriptor descriptor;

    public LazySerializerProvider(GeneratedClassDescriptor descriptor, int type) {
        this.type = type;
        this.descriptor = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ValueSerializer[] childSerializers = this.descriptor.generatedSerializer.childSerializers();
                // A null result is replaced by the shared empty array.
                return childSerializers == null ? SerializerArrays.EMPTY : childSerializers;
            case 1:
                ValueSerializer[] typeParametersSerializers = this.descriptor.generatedSerializer.typeParametersSerializers();
                // Stays null when there are no type-parameter serializers, and that null is passed
                // on to toDescriptorArray.
                ArrayList arrayList = null;
                if (typeParametersSerializers != null) {
                    // One descriptor is collected per serializer, in array order.
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (ValueSerializer serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                }
                return StringUtils.toDescriptorArray(arrayList);
            default:
                GeneratedClassDescriptor descriptor = this.descriptor;
                // Reads the lazy typeParameterDescriptors value and passes it, with the
                // descriptor, to computeTypeHash.
                return AppUtils2.computeTypeHash(descriptor, (BitSetDescriptor[]) descriptor.typeParameterDescriptors.getValue());
        }
    }
}
