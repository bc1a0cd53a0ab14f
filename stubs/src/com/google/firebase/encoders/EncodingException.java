// Stand-in for Firebase's encoders (not served): the failure to encode a value.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
