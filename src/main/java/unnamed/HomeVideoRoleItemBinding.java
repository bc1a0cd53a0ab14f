/*
 * View binding for a layout whose root is a single ShapeableImageView. The root is inflated
 * without attaching, optionally added to the parent, then bound, so that one view fills both
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class HomeVideoRoleItemBinding implements ViewBinding {
    public final ShapeableImageView rootImage;
    public final ShapeableImageView image;

    public HomeVideoRoleItemBinding(ShapeableImageView rootImage, ShapeableImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return this.rootImage;
    }

    public static HomeVideoRoleItemBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the view keeps no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static HomeVideoRoleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps inflate returning the layout
        // root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutIds2.home_video_role_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeVideoRoleItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ShapeableImageView throws ClassCastException.
        ShapeableImageView view = (ShapeableImageView) rootView;
        ShapeableImageView image = view;
        return new HomeVideoRoleItemBinding(view, image);
    }
}
