/*
 * Shares a MonotonicClock and a Clocks.now() reading taken when the class initializes.
 */
package unnamed;

public abstract class Defaults {

    public static final MonotonicClock instance = MonotonicClock.INSTANCE;

    public static final long startTime = Clocks.now();
}
