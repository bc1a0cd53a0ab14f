package androidx.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

public final class google$$ExternalSyntheticLambda3 implements View.OnClickListener {
    /**
     * The flag is a primitive boolean, so it has no null case and is passed without a cast.
     */
    public final boolean f$0;
    /**
     * The Activity captured with the flag.
     */
    public final Activity f$1;
    /**
     * The CheckBox captured at construction and passed on unchanged.
     */
    public final CheckBox f$2;
    /**
     * The Dialog captured last, in fourth argument position.
     */
    public final Dialog f$3;

    public google$$ExternalSyntheticLambda3(boolean z, Activity activity, CheckBox checkBox, Dialog dialog) {
        this.f$0 = z;
        this.f$1 = activity;
        this.f$2 = checkBox;
        this.f$3 = dialog;
    }

    // Each static entry forwards only when its guard value passes the comparison.
    public static void showDialogIfPositive(boolean z, Object obj, Object obj2, Object obj3, Object obj4) {
        // A strictly positive result is needed, so a result of 0 stops here and never reaches the
        // second guard.
        if (u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.डलडंंडडलंडललंडंललंडलंंडडंलडंंंलडडडडंडंंंडडंंडडलंलड() > 0) {
            // The second guard requires a negative value, so the dialog runs only when this helper
            // gives a value such as 1 and that one gives -1.
            showDialogIfNegative(z, (Activity) obj, (CheckBox) obj2, (Dialog) obj3, (View) obj4);
        }
    }

    public static void callHelperIfNegative(boolean z, Object obj, Object obj2, Object obj3, Object obj4) {
        // Only negative results pass, so 0 skips the helper, the same strict test used in
        // showDialogIfNegative.
        if (u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.लंंडंंंंंंडंडडंलंडललंडलललंंंंललडलंंंलडडडलडलडडलंंडं() < 0) {
            u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.लडंडडंडलंलंडललंलंलंलडलललडंडलंललंंडडललडडंडडलडलललंडड(z, (Activity) obj, (CheckBox) obj2, (Dialog) obj3, (View) obj4);
        }
    }

    public static void showDialogIfNegative(boolean z, Object obj, Object obj2, Object obj3, Object obj4) {
        // A negative result reaches google._lambda$showDialog$2, and 0 or above returns without
        // effect.
        if (u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.डंलंडंडलडंंलडंडलडललंंंडंडललडडडलललडलललंडलडडडडंडललडड() < 0) {
            google._lambda$showDialog$2(z, (Activity) obj, (CheckBox) obj2, (Dialog) obj3, (View) obj4);
        }
    }

    @Override
    public final void onClick(View view) {
        // The four helpers each receive this instance and supply the flag, Activity, CheckBox and
        // Dialog positions; the clicked view goes last.
        u932u921u932u932u902u921u902u921u932u921u921u902u902u921u932u932u921u921u932u921u902u902u921u902u921u932u902u902u932u921u902u932u921u932u932u932u921u932u921u932u932u902u932u902u902u921u932u932u902u902.लंंंलंडडंलंडललंंंडडलडडलंडलललडंडललंडलंलडडडलंडडडंडलं(u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.ललडलंडलडडंडलंलंडंडंलडलंडलंडडलडंडंंंडंलडंंंललडंलंंं(this), u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.डडलंडलडलडलडंंडंडंंंंलडलडंलडंलंलडडडडडललंंडलडंंंडंडल(this), u921u921u902u932u902u902u932u932u902u921u921u932u902u932u902u932u932u932u921u932u921u921u932u902u932u902u932u932u932u921u902u902u932u921u921u932u932u902u921u932u932u921u902u902u921u902u921u902u902u932.डडडलंडंलंलडडलंडंडडलंडडडंलंलडललंडललंडलंललडंडंलंंलडं(this), u921u921u932u932u921u902u902u932u902u932u921u921u902u932u902u902u902u932u932u902u932u932u932u932u902u902u921u921u902u902u921u932u932u902u902u932u902u902u902u921u921u902u921u921u932u902u932u932u921u921.डलडंडलंडंंललंलंंंडडडंडडंंलंलडडंडंलंंडंललंंडंललडंलं(this), view);
    }
}
