/*
 * Base insets behaviour around one wrapped InsetsCompat: every query answers empty, with
 * EdgeInsets.NONE, false flags and a null cutout, and every setter and callback does nothing.
 * getSystemInsets, getMandatoryInsets and getTappableElementInsets all return getVisibleInsets, so
 * one override of that method changes all four. CONSUMED is built once at class load and is what
 * inset returns.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsHolder {

    public final InsetsCompat insets;

    public InsetsCompat getInsetsForSystem() {
        return insets;
    }
    public InsetsCompat getInsets(){return insets;}
    public InsetsCompat getInsetsForLayout() {
        return insets;
    }

    public void onRootViewAttached(View view) {
    }

    public void onInsetsChanged(InsetsCompat insetsCompat) {
    }

    public EdgeInsets getMandatoryInsets() {
        return getVisibleInsets();
    }

    public InsetsCompat inset(int left, int top, int right, int bottom) {
        // All four amounts are ignored, so inset(0, 0, 0, 0) and inset(10, 20, 10, 20) return the
        // same shared object.
        return CONSUMED;
    }

    public void setTypeMask(int typeMask) {
    }

    /**
     * Chooses the builder by SDK level: 34 and up, 30 to 33, exactly 29, or the base builder below
     * 29. It then follows getInsetsForSystem, getInsets and getInsetsForLayout through each
     * resulting holder in turn.
     */
    public static final InsetsCompat CONSUMED = (Build.VERSION.SDK_INT >= 34 ? new InsetsBuilderApi34()
            : Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30()
                    : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29() : new InsetsBuilder())
            .build().holder.getInsetsForSystem().holder.getInsets().holder.getInsetsForLayout();

    public InsetsHolder(InsetsCompat insets) {
        this.insets = insets;
    }

    public boolean isVisible() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public EdgeInsets getInsetsForType(int type) {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getMaxInsetsForType(int type) {
        // Type bit 8 denotes the IME
        if ((type & 8) != 0) {
            // Any mask containing that bit throws, even when mixed with other bits: 9 throws,
            // while 1 returns EdgeInsets.NONE.
            throw new IllegalArgumentException(
                    "Unable to query the maximum insets for IME");
        }
        return EdgeInsets.NONE;
    }

    public EdgeInsets getSystemInsets() {
        return getVisibleInsets();
    }

    public EdgeInsets getStableInsets() {
        return EdgeInsets.NONE;
    }
    public EdgeInsets getTappableElementInsets() {
        return getVisibleInsets();
    }
    public EdgeInsets getVisibleInsets() {
        return EdgeInsets.NONE;
    }

    public void setTypeInsets(EdgeInsets[] typeInsetsArray) {

    }

    public void setRootWindowInsets(InsetsCompat noop) {

    }
    public void setSystemInsets(EdgeInsets systemInsets) {

    }

    public void setStableInsets(EdgeInsets z) {
    }
    public CutoutInfo getDisplayCutout() {
        return  null;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InsetsHolder)) return false;
        InsetsHolder other = (InsetsHolder) obj;
        // The wrapped insets and the per-type insets are not compared here; hashCode hashes the
        // same five values, so equal holders hash alike.
        return isVisible() == other.isVisible()
                && isRound() == other.isRound()
                && Objects.equals(getVisibleInsets(), other.getVisibleInsets())
                && Objects.equals(getStableInsets(), other.getStableInsets())
                && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isVisible(), isRound(), getVisibleInsets(), getStableInsets(), getDisplayCutout());
    }

}
