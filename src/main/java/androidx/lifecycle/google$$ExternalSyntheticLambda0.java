/*
 * Wraps a TextView and a float so they can run later as a Runnable. It also offers three static
 * entries that compare a static helper's result with zero before passing the view and float on.
 * fitIfNotGreater calls google._lambda$fitSingleLine$7 directly, and fitIfGreater gets there only
 * by going through fitIfNotGreater. run passes a helper two values that other static helpers
 * compute from this instance.
 */
package androidx.lifecycle;

import android.widget.TextView;

public final class google$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * The captured TextView is set once in the constructor and, being final, never changes for
     * this instance.
     */
    public final TextView f$0;
    /**
     * The float captured along with the view and given to the same target.
     */
    public final float f$1;

    public google$$ExternalSyntheticLambda0(TextView textView, float f) {
        this.f$0 = textView;
        this.f$1 = f;
    }

    // Each static entry forwards only when its guard value passes the comparison.
    public static void fitIfNotGreater(Object obj, float f) {
        // A guard result of 0 or below lets the call through, so -1 or 0 forwards and 1 returns
        // with no effect.
        if (u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डंलंडंडलडंंलडंडलडललंंंडंडललडडडलललडलललंडलडडडडंडललडड() <= 0) {
            google._lambda$fitSingleLine$7((TextView) obj, f);
        }
    }

    public static void fitIfLess(Object obj, float f) {
        // Only a strictly negative result passes, so 0 skips the call here, unlike the <= 0 test
        // above.
        if (u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.लंंडंंंंंंडंडडंलंडललंडलललंंंंललडलंंंलडडडलडलडडलंंडं() < 0) {
            u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डललडडडडंंंडंंडंललडडलडडलंडलडलललंडंडडडडलंंंलंलललडंंड((TextView) obj, f);
        }
    }

    public static void fitIfGreater(Object obj, float f) {
        // Passing here still leads to a second, separate test inside fitIfNotGreater. The fit
        // happens only when this helper returns above 0 and that one returns 0 or below.
        if (u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लंडडलडंंडलंंंडलडंलंलंलंंडडंलडडललंंडंंंलंडलडडंलंंलं() > 0) {
            // The TextView cast is made before the second guard runs, so a non-TextView obj throws
            // ClassCastException even if that guard would fail.
            fitIfNotGreater((TextView) obj, f);
        }
    }

    @Override
    public final void run() {
        // Each argument is computed by a static helper that receives this instance, and run takes
        // no other input.
        u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.लंलडडंलललडडंंलंंलललडडडंलंलललललललडडललडडडलडंडलंललडंल(u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लडललंंंडंडंलंडंंलडडडलडंलडंंंडडंंडडंंललललंंललडडलंलल(this), u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.लंंलडलंलंलडलंडंंडलडलंंलडंडंंडडंलडडलललडलंलंंलंडललंल(this));
    }
}
