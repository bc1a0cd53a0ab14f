// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (not served).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Only a message constructor; the SDK's exception also carries an error code.
 */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
