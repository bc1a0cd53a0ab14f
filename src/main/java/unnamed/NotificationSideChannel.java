/*
 * Binder interface with three notification-clearing calls; DESCRIPTOR is built by replacing each
 * '$' with '.' in the given string.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
	String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

	void clearAll();

	void cancel();

	void clearPending();
}
