/*
 * Scales a bitmap uniformly until it covers the requested size, then centers it and cuts the
 * overflow from one axis. transform picks the axis and the offset, encodes them in a matrix and
 * hands the drawing to helpers. The class holds no state, so every instance is equal, shares one
 * hash code and writes the same cache key bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Charsets2.UTF_8);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = TransformationUtils.a;
        // A bitmap already at the target size is returned as is, and nothing is allocated.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        // Scale to cover the target size, then center the overflow
        Matrix matrix = new Matrix();
        // Cross-multiplying compares the aspect ratios without division. For example, 200x100 into
        // 100x100 gives 20000 > 10000, so the height sets the scale.
        int scaledWidth = toTransform.getWidth() * outHeight;
        int scaledHeight = toTransform.getHeight() * outWidth;
        float dx = 0.0F;
        float scale;
        float dy;
        if (scaledWidth > scaledHeight) {
            scale = (float) outHeight / toTransform.getHeight();
            // In that example the scale is 1.0 and dx is (100 - 200) * 0.5 = -50, which trims 50
            // pixels from each side.
            dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
            dy = 0.0F;
        } else {
            scale = (float) outWidth / toTransform.getWidth();
            dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
        }
        matrix.setScale(scale, scale);
        // The cast truncates toward zero, so the -50 + 0.5 of the example becomes -49, while
        // positive offsets round half up.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
        Bitmap result = pool.m(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        TransformationUtils.a(toTransform, result, matrix);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
