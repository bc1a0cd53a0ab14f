package androidx.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class google$$ExternalSyntheticLambda2 implements View.OnClickListener {
    /**
     * The Dialog captured at construction.
     */
    public final Dialog f$0;
    /**
     * The Activity captured alongside the dialog.
     */
    public final Activity f$1;
    /**
     * A primitive int, so it is copied by value and never null, unlike the other captures.
     */
    public final int f$2;

    public google$$ExternalSyntheticLambda2(Dialog dialog, Activity activity, int i) {
        this.f$0 = dialog;
        this.f$1 = activity;
        this.f$2 = i;
    }

    // Each static entry forwards only when its guard value passes the comparison.
    public static void forwardIfNotLess(Object obj, Object obj2, int i, Object obj3) {
        // This is the first of two guards, and showDialogIfNotLess then checks its own, so a
        // result of 0 here still needs the next one to be 0 or above.
        if (u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.ललडललडडडडडंडडंलंलडंंलडलंलडडंडलडडलंंडंडंडलडडडडलडडंल() >= 0) {
            // i is passed unchanged without a cast, while the three Object arguments are cast and
            // throw ClassCastException if mistyped.
            showDialogIfNotLess((Dialog) obj, (Activity) obj2, i, (View) obj3);
        }
    }

    public static void showDialogIfNotLess(Object obj, Object obj2, int i, Object obj3) {
        // A result of 0 or above allows the dialog call, and a negative result ends the method
        // with no effect.
        if (u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लललललडलडंंंलंडडडडंंलंंंलडडंंंडंंललललडडंंडडंललंडडलं() >= 0) {
            google._lambda$showDialog$1((Dialog) obj, (Activity) obj2, i, (View) obj3);
        }
    }

    public static void callHelperIfNotGreater(Object obj, Object obj2, int i, Object obj3) {
        // 0 and negative results pass, so -2 or 0 reaches the helper and 1 does not.
        if (u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.डलडललडंंलंंलडडडडलडलंलडलंडललललंंंडलंंडलंडडडडललंलंलं() <= 0) {
            u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डडडडडललडडडलडंडंडलंडडंडडंलडलंडंंंडलडंंडडलललंललडंंडल((Dialog) obj, (Activity) obj2, i, (View) obj3);
        }
    }

    @Override
    public final void onClick(View view) {
        // Four arguments go to one helper: three are built by static helpers from this instance
        // and the last is the clicked view.
        u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.लडडलडंलडडलललंडलंंडललडंडंंललंंंलंडडंडललडलंंलडलललडडल(u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.डडडडंडंडलडलंडलडंंलंडंंंलडंलंंललंंंडंंलडलडडडडलललंडड(this), u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.डडलंललललंलडंडडलडललललंंडलंडडलललंडलंडलंललडलललडडडलंलं(this), u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.लडलंडडंडलंलडंलडलडंंडंडललडडलललंंलंंलंंडंडलंंंंडडडलल(this), view);
    }
}
