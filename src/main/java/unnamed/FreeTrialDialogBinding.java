/*
 * View binding for the video_unlock_episode_dialog layout. inflate creates the layout, optionally
 * attaches it, and calls bind. bind finds the upgrade and watch-ad TextViews and the close
 * LinearLayout and stores them with the root RelativeLayout. It also requires a tvFreeDyas
 * TextView to exist but does not keep a reference to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreeTrialDialogBinding implements ViewBinding {
    public final TextView btnUpgradeVip;
    public final TextView btnViewAd;
    public final LinearLayout llClose;
    public final RelativeLayout root;

    public FreeTrialDialogBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, LinearLayout linearLayout) {
        this.root = relativeLayout;
        this.btnUpgradeVip = textView;
        this.btnViewAd = textView2;
        this.llClose = linearLayout;
    }

    public static FreeTrialDialogBinding bind(View view) {
        int i = ViewIds3.btn_upgrade_vip;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds3.btn_view_an_ad;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ViewIds3.ll_close;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    // This lookup only checks that the view exists; a missing tvFreeDyas still
                    // makes binding fail.
                    int i2 = ViewIds3.tvFreeDyas;
                    if (((TextView) ViewBindings.findChildViewById(view, i2)) != null) {
                        // The view given to bind must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new FreeTrialDialogBinding((RelativeLayout) view, textView, textView2, linearLayout);
                    }
                    // Switches i to tvFreeDyas so that the exception below names that view rather
                    // than ll_close.
                    i = i2;
                }
            }
        }
        // The message carries the resource name of whichever required ID was missing first,
        // checked in declaration order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FreeTrialDialogBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and false mean the root is neither given container layout params nor
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static FreeTrialDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is used only to build layout params here, and attaching happens in the
        // addView below.
        View inflate = layoutInflater.inflate(R.layout.video_unlock_episode_dialog, viewGroup, false);
        // A true z with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
