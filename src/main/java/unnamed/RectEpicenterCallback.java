/*
 * Supplies a fixed Rect as a transition's epicenter. Mode 0 returns it unchanged, while any other
 * mode returns null for a null or empty rect.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {

  public final Rect rect;
  public final int mode;

  public RectEpicenterCallback(int mode, Rect rect) {
    this.mode = mode;
    this.rect = rect;
  }

  @Override
  public Rect onGetEpicenter(Transition transition) {
    switch (mode) {
      case 0:
        return rect;
      default:
        return (rect == null) || rect.isEmpty() ? null : rect;
    }
  }
}
