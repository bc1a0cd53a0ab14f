/*
 * Immutable width, height and pixel aspect ratio, with equality and hashing over all three fields.
 * DEFAULT is shared and has zero size with a ratio of 1.
 */
package unnamed;

public final class VideoDimensions {
    public static final VideoDimensions DEFAULT;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    static {
        DEFAULT = new VideoDimensions(0, 0, 1.0f);
        Checks.encodeInt(0);
        Checks.encodeInt(1);
        Checks.encodeInt(3);
    }

    public VideoDimensions(int width, int height, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoDimensions) {
            VideoDimensions other = (VideoDimensions) obj;
            // Floats are compared with ==, so NaN ratios never match and 0.0 equals -0.0.
            if (this.width == other.width && this.height == other.height && this.pixelWidthHeightRatio == other.pixelWidthHeightRatio) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Computes ((217 + width) * 31 + height) * 31 plus the ratio's raw bits. For DEFAULT that
        // is 217 * 31 * 31 = 208537 plus the bits of 1.0f.
        return Float.floatToRawIntBits(this.pixelWidthHeightRatio) + ((((217 + this.width) * 31) + this.height) * 31);
    }
}
