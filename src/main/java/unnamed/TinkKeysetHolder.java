/*
 * Wraps a Tink shaded protobuf message. toProto returns the message kept by the base class, and
 * clone delegates to cloneBuilder.
 */
package unnamed;

public final class TinkKeysetHolder extends ProtoMessageBase implements ProtoConvertible {
   @Override
   public final com.google.crypto.tink.shaded.protobuf.j_2 toProto() {
      return this.message;
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }

   public TinkKeysetHolder(com.google.crypto.tink.shaded.protobuf.j_2 message) {
      super(message);
   }
}
