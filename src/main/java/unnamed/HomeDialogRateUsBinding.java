/*
 * Binds the home_dialog_rate_us layout. inflate builds the layout without attaching it, adds it to
 * the parent only when asked, then hands it to bind. bind finds eight children by id and fails on
 * the first one missing. The binding keeps the root as a RelativeLayout plus two buttons, five
 * star ToggleButtons and the content TextView, all set once in the constructor; getRoot returns
 * that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeDialogRateUsBinding implements ViewBinding {
    public final Button btnCancel;
    public final Button btnRate;
    public final TextView content;
    public final RelativeLayout rootView;
    public final ToggleButton star1;
    public final ToggleButton star2;
    public final ToggleButton star3;
    public final ToggleButton star4;
    public final ToggleButton star5;

    public HomeDialogRateUsBinding(RelativeLayout rootView, Button btnCancel, Button btnRate, ToggleButton star1, ToggleButton star2, ToggleButton star3, ToggleButton star4, ToggleButton star5, TextView content) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRate = btnRate;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static HomeDialogRateUsBinding bind(View view) {
        // The lookups run in the order cancel, rate, stars 1 to 5, then content. i always holds
        // the id being tried, so the exception names the first missing view; a missing btn_star_3
        // is reported even when stars 1 and 2 were found.
        int i = ViewIds.btn_cancel;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.btn_rate;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = ViewIds.btn_star_1;
                ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, i);
                if (toggleButton != null) {
                    i = ViewIds.btn_star_2;
                    ToggleButton toggleButton2 = (ToggleButton) ViewBindings.findChildViewById(view, i);
                    if (toggleButton2 != null) {
                        i = ViewIds.btn_star_3;
                        ToggleButton toggleButton3 = (ToggleButton) ViewBindings.findChildViewById(view, i);
                        if (toggleButton3 != null) {
                            i = ViewIds.btn_star_4;
                            ToggleButton toggleButton4 = (ToggleButton) ViewBindings.findChildViewById(view, i);
                            if (toggleButton4 != null) {
                                i = ViewIds.btn_star_5;
                                ToggleButton toggleButton5 = (ToggleButton) ViewBindings.findChildViewById(view, i);
                                if (toggleButton5 != null) {
                                    i = ViewIds.content;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        // The bound view itself must be a RelativeLayout; any
                                        // other root type throws ClassCastException after all
                                        // eight lookups succeed.
                                        return new HomeDialogRateUsBinding((RelativeLayout) view, button, button2, toggleButton, toggleButton2, toggleButton3, toggleButton4, toggleButton5, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HomeDialogRateUsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the layout's root params are not resolved against any container, and
        // nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static HomeDialogRateUsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing attachToRoot false makes the inflater return the inflated root rather than the
        // parent, which is what bind expects.
        View inflate = layoutInflater.inflate(LayoutIds2.home_dialog_rate_us, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
