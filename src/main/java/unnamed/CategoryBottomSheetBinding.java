/*
 * Binds the video category bottom-sheet layout. inflate creates the view from the layout resource
 * and passes it to bind. bind finds the close image and the recycler view by id and stores them
 * with the root LinearLayout. If a view is missing, bind throws a NullPointerException that names
 * that view's resource, so a layout that drops or renames an id fails at binding time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    public CategoryBottomSheetBinding(
            LinearLayout linearLayout,
            ImageView imageView,
            RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.closeButton = imageView;
        this.recyclerView = recyclerView;
    }

    public static CategoryBottomSheetBinding bind(View view) {
        int i = ViewIds3.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            int i2 = ViewIds3.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
            if (recyclerView != null) {
                // The inflated root must itself be a LinearLayout, or this cast throws
                // ClassCastException.
                return new CategoryBottomSheetBinding((LinearLayout) view, imageView, recyclerView);
            }
            // Moves the failing id into i, so the message names the recycler view and not the
            // close button.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CategoryBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static CategoryBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the layout's own root comes back. When z is true it
        // is added by hand below, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.video_category_bottom_sheet_dialog, viewGroup, false);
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
