/*
 * Hands out Chromium support-library boundary interfaces: one per WebView from createWebView, plus
 * shared statics, a profile store and a webkit-to-compat converter.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewStartUpConfig;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface f66 {
    String[] a();

    void b(WebViewStartUpConfig config, ListenerAdapter listener);

    WebViewProviderBoundaryInterface createWebView(WebView webview);

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
