/*
 * Adapts a boundary-interface WebView provider factory to WebViewProviderFactory. Supported
 * features pass straight through. startUpWebView wraps its arguments before handing them over.
 * Each object-returning getter passes the raw result from the factory to AppUtils2.newProxy along
 * with the matching boundary interface and casts what comes back.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewStartUpConfig;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewProviderFactoryAdapter implements WebViewProviderFactory {
    /**
     * Set once in the constructor, and every method delegates to it.
     */
    public final WebViewProviderFactoryBoundaryInterface factory;

    public WebViewProviderFactoryAdapter(WebViewProviderFactoryBoundaryInterface glueDelegate) {
        this.factory = glueDelegate;
    }

    @Override
    public String[] getSupportedFeatures() {
        return this.factory.getSupportedFeatures();
    }

    @Override
    public void startUpWebView(WebViewStartUpConfig config, ListenerAdapter listenerAdapter) {
        // The config goes into an AdErrorHolder and the listener into a ListenerBoundary, and each
        // is then wrapped in its own BoundaryAdapter before the factory sees it.
        this.factory.startUpWebView(new BoundaryAdapter(new AdErrorHolder(config)), new BoundaryAdapter(new ListenerBoundary(listenerAdapter)));
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        // The object the factory creates for this webview is not returned directly; it goes
        // through newProxy with WebViewProviderBoundaryInterface.class, and the result is cast to
        // that interface.
        return (WebViewProviderBoundaryInterface) AppUtils2.newProxy(WebViewProviderBoundaryInterface.class, this.factory.createWebView(webview));
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) AppUtils2.newProxy(ProfileStoreBoundaryInterface.class, this.factory.getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) AppUtils2.newProxy(StaticsBoundaryInterface.class, this.factory.getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) AppUtils2.newProxy(WebkitToCompatConverterBoundaryInterface.class, this.factory.getWebkitToCompatConverter());
    }
}
