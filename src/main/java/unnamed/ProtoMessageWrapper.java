/*
 * Wraps a Tink-shaded protobuf message. toProto returns the message held by ProtoMessageBase, and
 * clone returns whatever copy() produces.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class ProtoMessageWrapper extends ProtoMessageBase implements ProtoConvertible {
    @Override
    public final GeneratedMessageLite toProto() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ProtoMessageWrapper(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
