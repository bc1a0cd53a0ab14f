package unnamed;

/**
 * Holds the JOWO user-active state; touched before each user request.
 */
public final class UserActiveTracker {

    private static final UserActiveTracker instance = new UserActiveTracker();

    public static UserActiveTracker getInstance() {
        return instance;
    }
}
