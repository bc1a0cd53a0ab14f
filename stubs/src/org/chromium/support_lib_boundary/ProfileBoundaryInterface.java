// Stand-in for the WebView support library's profile boundary interface (androidx.webkit 1.9 and
// later; the served 1.4.0 lacks it).
package org.chromium.support_lib_boundary;

public interface ProfileBoundaryInterface {
    String getName();
}
