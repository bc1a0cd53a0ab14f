package unnamed;

/**
 * Holds the JOWO user-active state; touched before each user request. ActivityLifecycleDispatcher
 * (mode 2) counts the started activities here and sends the user-active log when the app goes to
 * the background and, after that, back to the foreground.
 */
public final class UserActiveTracker {

    public int activityInstanceCount;

    public boolean pendingTriggerLog;

    private static final UserActiveTracker instance = new UserActiveTracker();

    public static UserActiveTracker getInstance() {
        return instance;
    }
}
