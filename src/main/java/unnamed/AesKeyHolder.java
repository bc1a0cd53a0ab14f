/*
 * Key object that pairs AES parameters with a wrapped byte key and reports no id requirement;
 * createChecked builds it only when the key length equals parameters.keySize.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesKeyHolder extends ViewBindings {
   public final AesParameters parameters;
   public final TaggedHandler key;

   public AesKeyHolder(AesParameters parameters, TaggedHandler key) {
      this.parameters = parameters;
      this.key = key;
   }

   public static AesKeyHolder createChecked(AesParameters parameters, TaggedHandler key) throws GeneralSecurityException {
      // For example, a keySize of 16 with a 32-byte key throws instead of building the holder.
      if (parameters.keySize == ((KeyBytes)key.target).bytes.length) {
         return new AesKeyHolder(parameters, key);
      } else {
         throw new GeneralSecurityException("Key size mismatch");
      }
   }

   @Override
   public final Integer getIdRequirement() {
      return null;
   }

   @Override
   public final Parameters getParameters() {
      return this.parameters;
   }
}
