/*
 * Binds the video home header layout. inflate builds the view, and bind looks up the banner view,
 * two banner LinearLayouts, the video list and a title TextView by id, in that order. The first
 * missing view stops binding with a NullPointerException that names its resource. The title must
 * exist for binding to succeed, but it is not kept as a field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrotor.kt.core.resource.widgets.NoScrollRecyclerView;
import com.obnotra.velrotor.videoplayer.widget.VideoHomeTopBannerHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VideoHomeTopBannerHeaderView bannerViewPager;
    public final LinearLayout llNormalSkuBanner;
    public final LinearLayout llSubscribeBanner;
    public final NoScrollRecyclerView rvVideoList;

    public HomeHeaderBinding(
            LinearLayout linearLayout,
            VideoHomeTopBannerHeaderView videoHomeTopBannerHeaderView,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            NoScrollRecyclerView noScrollRecyclerView) {
        this.rootView = linearLayout;
        this.bannerViewPager = videoHomeTopBannerHeaderView;
        this.llNormalSkuBanner = linearLayout2;
        this.llSubscribeBanner = linearLayout3;
        this.rvVideoList = noScrollRecyclerView;
    }

    public static HomeHeaderBinding bind(View view) {
        int i = ViewIds3.bannerViewPager;
        VideoHomeTopBannerHeaderView videoHomeTopBannerHeaderView = (VideoHomeTopBannerHeaderView) ViewBindings.findChildViewById(view, i);
        if (videoHomeTopBannerHeaderView != null) {
            int i2 = ViewIds3.llNormalSkuBanner;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i2);
            if (linearLayout != null) {
                int i3 = ViewIds3.llSubscribeBanner;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i3);
                if (linearLayout2 != null) {
                    int i4 = ViewIds3.rvVideoList;
                    NoScrollRecyclerView noScrollRecyclerView = (NoScrollRecyclerView) ViewBindings.findChildViewById(view, i4);
                    if (noScrollRecyclerView != null) {
                        int i5 = ViewIds3.tvTitle;
                        // The title is only checked for presence, so removing it from the layout
                        // makes bind fail even though nothing here keeps it.
                        if (((TextView) ViewBindings.findChildViewById(view, i5)) != null) {
                            // The root must itself be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new HomeHeaderBinding((LinearLayout) view, videoHomeTopBannerHeaderView, linearLayout, linearLayout2, noScrollRecyclerView);
                        }
                        // Each fallback sets i to the id that failed, so the message names the
                        // first missing view. A layout lacking both rvVideoList and tvTitle
                        // reports rvVideoList.
                        i = i5;
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HomeHeaderBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root tag's layout attributes are not turned into layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static HomeHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the header's own root comes back. When z is true it
        // is added to viewGroup afterward, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.video_home_header_view_layouot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
