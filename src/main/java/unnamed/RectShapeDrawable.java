/*
 * Drawable state that adds a RectF to a shape appearance. The copy constructor shares the rect by
 * reference, and newDrawable returns a RectCutoutDrawable bound to this state.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeDrawable extends ShapeDrawableState {
    public final RectF rect;

    public RectShapeDrawable(ShapeAppearance shapeAppearance, RectF rect) {
        super(shapeAppearance);
        this.rect = rect;
    }

    public RectShapeDrawable(RectShapeDrawable other) {
        super(other);
        this.rect = other.rect;
    }

    @Override
    public final Drawable newDrawable() {
        RectCutoutDrawable drawable = new RectCutoutDrawable(this);
        // The state is assigned explicitly after construction, then the drawable is invalidated so
        // it redraws with that state.
        drawable.drawableState = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
