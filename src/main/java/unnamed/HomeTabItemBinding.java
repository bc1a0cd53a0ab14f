/*
 * Binds the views of a tab item layout whose root is a RelativeLayout, and exposes the tab image
 * and tab label as fields. inflate creates the layout and passes it to bind. bind looks up each
 * required child and throws if any is absent, so a binding it returns always holds non-null views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeTabItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivTab;
    @NonNull
    public final TextView tvTab;
    @NonNull
    public final RelativeLayout rootView;

    public HomeTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTab, @NonNull TextView tvTab) {
        this.rootView = rootView;
        this.ivTab = ivTab;
        this.tvTab = tvTab;
    }

    @NonNull
    public static HomeTabItemBinding bind(@NonNull View view) {
        // Set to the ID of the first child that cannot be found, for the error message.
        int missingId;

        // ivMsgEdag must be present for binding to succeed, but the binding does not keep it.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, ViewIds.ivMsgEdag);
        if (imageView == null) {
            missingId = ViewIds.ivMsgEdag;
        } else {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, ViewIds.iv_tab);
            if (imageView2 == null) {
                missingId = ViewIds.iv_tab;
            } else {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_tab);
                if (textView != null) {
                    // The cast assumes the view passed in is the layout's RelativeLayout root.
                    return new HomeTabItemBinding((RelativeLayout) view, imageView2, textView);
                }
                missingId = ViewIds.tv_tab;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflating with attach set to false still lets container supply layout params. Attaching
        // is then done by addView, which needs a non-null container when attachToParent is true.
        View view = inflater.inflate(R.layout.home_tab_item_view, container, false);
        if (attachToParent) {
            container.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
