/*
 * Immutable holder for a start time, an end time and an inclusive flag, all stored as given.
 */
package unnamed;

public final class TimeSpan {
    public final boolean inclusive;
    public final long startTime, endTime;

    public TimeSpan(long startTime, long endTime, boolean inclusive) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.inclusive = inclusive;
    }
}
