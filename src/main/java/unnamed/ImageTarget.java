/*
 * Defines what a displayed image target must support: showing loading, error and cleared
 * drawables, receiving the final resource with its transition, and holding the request and
 * attachment tied to it. Lifecycle callbacks come from LifecycleAware.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends LifecycleAware {
    void showErrorDrawable(Drawable drawable);

    void showLoadingDrawable(Drawable drawable);

    LoadRequest getRequest();

    void setRequest(TargetCallback callback);

    void attachRequest(TargetCallback callback);

    void clearDrawable(Drawable drawable);

    void onResourceReady(Object obj, ResourceTransition transition);

    void setAttachment(LoadRequest obj);
}
