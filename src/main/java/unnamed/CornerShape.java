/*
 * Mutable description of a rounded shape with twelve slots: a ym5 corner treatment, a CornerSizing
 * size and an SdkHelper edge for each of the four corners. The no-argument constructor fills every
 * slot with a default, while the int constructor leaves every slot null. toBuilder moves the
 * current slots into a CornerShapeBuilder, and setAllCornerSizes changes only the four sizes.
 */
package unnamed;

public final class CornerShape {
    public ym5 bottomLeftCorner;
    public CornerSizing bottomLeftCornerSize;
    public SdkHelper bottomLeftEdge;
    public ym5 bottomRightCorner;
    public CornerSizing bottomRightCornerSize;
    public SdkHelper bottomRightEdge;
    public ym5 topLeftCorner;
    public CornerSizing topLeftCornerSize;
    public SdkHelper topLeftEdge;
    public ym5 topRightCorner;
    public CornerSizing topRightCornerSize;
    public SdkHelper topRightEdge;

    /**
     * Defaults are a DefaultCorner treatment, a FixedCornerSizing of 0.0f and an SdkHelper(0) for
     * each corner, and each slot gets its own instance.
     */
    public CornerShape() {
        this.topLeftCorner = new DefaultCorner();
        this.topRightCorner = new DefaultCorner();
        this.bottomRightCorner = new DefaultCorner();
        this.bottomLeftCorner = new DefaultCorner();
        this.topLeftCornerSize = new FixedCornerSizing(0.0f);
        this.topRightCornerSize = new FixedCornerSizing(0.0f);
        this.bottomRightCornerSize = new FixedCornerSizing(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSizing(0.0f);
        this.topLeftEdge = new SdkHelper(0);
        this.topRightEdge = new SdkHelper(0);
        this.bottomRightEdge = new SdkHelper(0);
        this.bottomLeftEdge = new SdkHelper(0);
    }

    /**
     * Only DefaultCorner and AlternateCorner are recognized. Any other type, and null, fails both
     * instanceof checks and the method returns with no action.
     */
    public static void validateCornerTreatment(ym5 corner) {
        if (corner instanceof DefaultCorner) {
            ((DefaultCorner) corner).getClass();
            return;
        }
        if (corner instanceof AlternateCorner) {
            ((AlternateCorner) corner).getClass();
        }
    }

    /**
     * The builder receives the same object references as this shape, and nothing is copied.
     */
    public final CornerShapeBuilder toBuilder() {
        CornerShapeBuilder builder = new CornerShapeBuilder(0);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.topLeftEdge = this.topLeftEdge;
        builder.topRightEdge = this.topRightEdge;
        builder.bottomRightEdge = this.bottomRightEdge;
        builder.bottomLeftEdge = this.bottomLeftEdge;
        return builder;
    }

    /**
     * Builds four separate FixedCornerSizing instances from f, so f = 8 sets every corner size to
     * 8. Corner treatments and edges stay as they were.
     */
    public final void setAllCornerSizes(float f) {
        this.topLeftCornerSize = new FixedCornerSizing(f);
        this.topRightCornerSize = new FixedCornerSizing(f);
        this.bottomRightCornerSize = new FixedCornerSizing(f);
        this.bottomLeftCornerSize = new FixedCornerSizing(f);
    }

    // Leaves every field unset.
    public CornerShape(int i) {
    }
}
