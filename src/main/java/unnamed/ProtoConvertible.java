/*
 * Declares conversion of an object to a Tink shaded protobuf message of type j_2.
 */
package unnamed;

public interface ProtoConvertible {
    com.google.crypto.tink.shaded.protobuf.j_2 toProto();
}
