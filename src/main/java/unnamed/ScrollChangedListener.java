/*
 * Passes scroll-change events from a view tree to one target view's handleScrollChanged. kind 0
 * treats the target as a FocusAwareView, and any other kind as a VideoHomeTopBannerHeaderView. The
 * cast happens on each event, so a target of the wrong type throws ClassCastException when a
 * scroll change is reported, not at construction.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obnotra.velrotor.videoplayer.widget.VideoHomeTopBannerHeaderView;

public final class ScrollChangedListener
        implements ViewTreeObserver.OnScrollChangedListener {

    public final int kind;
    public final ViewGroup target;

    public ScrollChangedListener(ViewGroup targetView, int kind) {
        this.kind = kind;
        this.target = targetView;
    }

    @Override
    public final void onScrollChanged() {
        ViewGroup target = this.target;
        switch (kind) {
            case 0: {
                ((FocusAwareView) target).handleScrollChanged();
                return;
            }
            default: {
                int i = VideoHomeTopBannerHeaderView.stable;
                ((VideoHomeTopBannerHeaderView) target).handleScrollChanged();
                return;
            }
        }
    }
}
