package androidx.lifecycle;

import android.app.Activity;
import android.view.View;

public final class google$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final Activity f$0;
    /**
     * The String kept with the Activity, fixed at construction.
     */
    public final String f$1;

    public google$$ExternalSyntheticLambda1(Activity activity, String str) {
        this.f$0 = activity;
        this.f$1 = str;
    }

    // Each static entry forwards only when its guard value passes the comparison.
    public static void showDialogIfPositive(Object obj, Object obj2, Object obj3) {
        // A strictly positive result is needed here, so 0 stops the call even though
        // showDialogIfNotNegative would accept it.
        if (u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.डलडंंडडलंडललंडंललंडलंंडडंलडंंंलडडडडंडंंंडडंंडडलंलड() > 0) {
            // The casts happen only after the guard passes, so a wrongly typed argument throws
            // ClassCastException only on this path.
            showDialogIfNotNegative((Activity) obj, (String) obj2, (View) obj3);
        }
    }

    public static void showDialogIfNotNegative(Object obj, Object obj2, Object obj3) {
        // 0 counts as passing, so a result of 0 or 5 reaches google._lambda$showDialog$0 and -1
        // does not.
        if (u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लललललडलडंंंलंडडडडंंलंंंलडडंंंडंंललललडडंंडडंललंडडलं() >= 0) {
            google._lambda$showDialog$0((Activity) obj, (String) obj2, (View) obj3);
        }
    }

    public static void callHelperIfNegative(Object obj, Object obj2, Object obj3) {
        // A negative result is needed, so a guard that returns 0 or more leaves the call without
        // effect.
        if (u932u932u921u932u902u921u932u921u921u902u921u932u902u932u902u921u902u921u902u932u921u932u902u921u932u902u921u921u932u921u902u921u902u902u902u921u902u932u921u902u902u902u932u932u921u902u932u902u902u902.लंलडलंंडंडंडललंडंडंंडलडडंंंंंडंलंंडडंडलंलंंंंंंंडं() < 0) {
            u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.डडलडंडलललललंलडलंललंडंंडडलडंललडलललललडलंडडंलडडडलंंडं((Activity) obj, (String) obj2, (View) obj3);
        }
    }

    @Override
    public final void onClick(View view) {
        // The view is the one Android hands to the listener; the other two arguments come from
        // static helpers that each receive this instance.
        u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डंडलंडडलडंंडललडलंलडंलंडंडंलंललललडलडडंलंंंलंलडडडलंं(u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डललंंंंललंंडलडलडंडलंडंडलडंलंडललंडलडललललंडलंंलडलडलल(this), u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.ललललडडडंंडंलडंंलंललडंडडलंलंडडडडडलडलडडंंडललंडलडडडलं(this), view);
    }
}
