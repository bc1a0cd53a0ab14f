/*
 * Declares one callback that is passed a single boolean visibility flag.
 */
package unnamed;

public interface VisibilityListener {

  void onVisibilityChanged(boolean isVisible);
}
