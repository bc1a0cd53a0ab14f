/*
 * Wraps a protobuf message; toProto returns the wrapped message itself, and clone delegates to the
 * base class's copy.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.j_2;

public final class ProtoKeyHolder extends ProtoMessageBase implements ProtoConvertible {
    public ProtoKeyHolder(j_2 message) {
        super(message);
    }

    @Override
    public final j_2 toProto() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
