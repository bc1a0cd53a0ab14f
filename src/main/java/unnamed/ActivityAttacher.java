/*
 * Contract for handing a FragmentActivity to an implementation through attach.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface ActivityAttacher {
  void attach(FragmentActivity activity);
}
