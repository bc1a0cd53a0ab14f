/*
 * Supplies a view outline from the image view's shape state: it lazily builds a
 * MaterialShapeDrawable from the view's field i, sizes it to field b rounded to whole pixels, and
 * lets the drawable fill the outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

/** {@link ViewOutlineProvider} for views that display a {@link MaterialShapeDrawable}. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView imageView;
    public final Rect outlineRect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // With no i set, the outline is left as the caller passed it.
        if (imageView.i == null) {
            return;
        }
        if (imageView.h == null) {
            // The drawable is cached on the view, so later calls reuse it even if i has changed
            // since.
            imageView.h = new MaterialShapeDrawable(imageView.i);
        }
        // Rounding writes into outlineRect, so no Rect is allocated per call.
        RectF bounds = imageView.b;
        bounds.round(outlineRect);
        imageView.h.setBounds(outlineRect);
        imageView.h.getOutline(outline);
    }

}
