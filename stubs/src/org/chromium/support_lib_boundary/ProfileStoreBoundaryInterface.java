// Stand-in for the WebView support library's profile boundary interfaces (androidx.webkit 1.9 and
// later; the served 1.4.0 lacks them): the store's call that the app's merged callback makes.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface ProfileStoreBoundaryInterface {
    InvocationHandler getOrCreateProfile(String profileName);
}
