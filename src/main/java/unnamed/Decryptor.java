/*
 * Declares one operation that turns an authorization code into a decrypted object and may fail
 * with a security exception.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface Decryptor {
    Object decrypt(String authorizationCode) throws GeneralSecurityException;
}
