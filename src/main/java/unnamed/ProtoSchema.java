/*
 * Operations a schema performs on messages: create, merge, parse from a reader or from a byte
 * range, check initialization, make immutable, compare, hash, size and write.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.f;
import com.google.crypto.tink.shaded.protobuf.j_2;

public interface ProtoSchema {
    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    boolean messageEquals(j_2 first, j_2 second);

    int getSerializedSize(j_2 message);

    void mergeFromReader(Object message, f reader, ProtoExtensionRegistry extensionRegistry);

    void parseFrom(Object message, byte[] buffer, int offset, int length, ProtoDecodeState state);

    void merge(Object message, Object other);

    Object newInstance();

    int hashMessage(j_2 message);

    void writeTo(Object message, ProtoWriter writer);
}
