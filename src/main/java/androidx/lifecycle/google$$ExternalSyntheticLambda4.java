package androidx.lifecycle;

import android.app.Activity;
import android.view.View;

public final class google$$ExternalSyntheticLambda4 implements View.OnClickListener {
    /**
     * The String captured first, before the Activity, in the reverse order from the Activity and
     * String listener.
     */
    public final String f$0;
    /**
     * The Activity captured with the string.
     */
    public final Activity f$1;

    public google$$ExternalSyntheticLambda4(String str, Activity activity) {
        this.f$0 = str;
        this.f$1 = activity;
    }

    // Each static entry forwards only when its guard value passes the comparison.
    public static void callHelperIfNotPositive(Object obj, Object obj2, Object obj3) {
        // 0 or negative results pass, so 0 reaches the helper and 1 does not.
        if (u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.लंंडंंंंंंडंडडंलंडललंडलललंंंंललडलंंंलडडडलडलडडलंंडं() <= 0) {
            u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.लडंंंंडडडंंलडडंडंलडलंलडंंडडंडंडडलललंडंलडंंलललललडंड((String) obj, (Activity) obj2, (View) obj3);
        }
    }

    public static void showDialogIfNotPositive(Object obj, Object obj2, Object obj3) {
        // The same 0-or-below rule decides whether google._lambda$showDialog$3 runs.
        if (u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डंलंडंडलडंंलडंडलडललंंंडंडललडडडलललडलललंडलडडडडंडललडड() <= 0) {
            google._lambda$showDialog$3((String) obj, (Activity) obj2, (View) obj3);
        }
    }

    public static void showDialogIfPositive(Object obj, Object obj2, Object obj3) {
        // A strictly positive result is needed first, and showDialogIfNotPositive then checks its
        // own helper, so both must hold for the dialog call.
        if (u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.डलडंंडडलंडललंडंललंडलंंडडंलडंंंलडडडडंडंंंडडंंडडलंलड() > 0) {
            // The casts here happen before the second guard, so a mistyped argument throws
            // ClassCastException even when that guard would fail.
            showDialogIfNotPositive((String) obj, (Activity) obj2, (View) obj3);
        }
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after two values that static helpers compute from this
        // instance.
        u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लललंलंडडलंडंडंलंंंंडंडंंलडंंडलडलडलंलंलडलडडंडंललंलं(u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.लंडलडललललंडडडडलडलडंलडंलडंडलडलंंलडंललंडडडलंललंलंडंड(this), u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लंलंलंडलंलंलललललडंंडलडलडललललडंडडडलंलंंंंडंंलडडडडलल(this), view);
    }
}
