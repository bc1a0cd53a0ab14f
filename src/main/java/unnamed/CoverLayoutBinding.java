/*
 * Inflates or binds core_cover_layout and holds its FrameLayout root, the cover ShapeableImageView
 * and the dark overlay view. Both inflate overloads end in bind, which looks up each required
 * child by id. When a child is absent, bind fails at once with the resource name of the missing
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import unnamed.R;

/**
 * A view binding class for the layout 'core_cover_layout.xml'
 */
public final class CoverLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView videoImage;

    @NonNull
    public final View darkView;

    private CoverLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShapeableImageView videoImage,
            @NonNull View darkView
    ) {
        this.rootView = rootView;
        this.videoImage = videoImage;
        this.darkView = darkView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoverLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is always inflated unattached, so the parent only supplies layout params; the
        // addView below attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.core_cover_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoverLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets either failed lookup jump to the shared error path while id
        // still holds the id that was not found; for example, a missing darkView reports the name
        // of R.id.darkView.
        missingId: {
            id = R.id.videoImage;
            ShapeableImageView videoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.darkView;
            View darkView = ViewBindings.findChildViewById(rootView, id);
            if (darkView == null) {
                break missingId;
            }

            // The cast requires the layout's root view to be a FrameLayout.
            return new CoverLayoutBinding((FrameLayout) rootView, videoImage, darkView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
