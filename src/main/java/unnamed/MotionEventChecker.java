package unnamed;

import android.view.MotionEvent;

public final class MotionEventChecker {
   public static final MotionEventChecker INSTANCE = new MotionEventChecker();

   // True when both raw coordinates are finite (exponent bits not all set)
   public final boolean isFinitePointer(MotionEvent event, int pointerIndex) {
      // Masking with Integer.MAX_VALUE drops the sign bit, so negative values are tested the same
      // way. Infinities and NaN compare greater than or equal to the bound.
      return (Float.floatToRawIntBits(event.getRawX(pointerIndex)) & Integer.MAX_VALUE) < 2139095040 && (Float.floatToRawIntBits(event.getRawY(pointerIndex)) & Integer.MAX_VALUE) < 2139095040;
   }
}
