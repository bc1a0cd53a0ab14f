/*
 * Interpolator that returns the curve evaluated at the input fraction, narrowed from the curve's
 * result to float.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ModeInterpolator implements Interpolator {
    public final int mode;
    public final OutputPrefix curve;

    public ModeInterpolator(OutputPrefix curve, int mode) {
        this.mode  = mode;
        this.curve = curve;
    }

    @Override
    public float getInterpolation(float t) {
        // The result is curve.evaluate(t) for every mode value, including 0, 1 and any other.
        switch (mode) {
            case 0:
                return (float) curve.evaluate(t);
            default:
                return (float) curve.evaluate(t);
            case 1:
                return (float) curve.evaluate(t);
        }
    }
}
