/*
 * Abstract drawer holding one static identity Matrix shared by all instances and a Matrix per
 * instance, with one abstract draw method.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class TransformedDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShapeRenderer renderer, int i, Canvas canvas);
}
