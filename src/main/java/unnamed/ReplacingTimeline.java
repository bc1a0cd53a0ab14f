/*
 * Wraps a timeline so that the period uid replacementUid is shown to callers as the shared
 * PLACEHOLDER object, and the window uid replacedUid as the default window uid. Lookups by
 * PLACEHOLDER are mapped back to replacementUid before reaching the wrapped timeline, so both
 * directions stay consistent.
 */
package unnamed;

import java.util.Objects;

public final class ReplacingTimeline extends ForwardingTimeline {
    public static final Object PLACEHOLDER = new Object();

    public final Object replacedUid;
    public final Object replacementUid;

    public ReplacingTimeline(
            Timeline timeline, Object replacedUid, Object replacementUid) {
        super(timeline);
        this.replacedUid = replacedUid;
        this.replacementUid = replacementUid;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // With a null replacementUid, PLACEHOLDER is passed through unchanged and the wrapped
        // timeline treats it as an ordinary uid.
        return timeline.getIndexOfPeriod(
                PLACEHOLDER.equals(uid) && replacementUid != null ? replacementUid : uid);
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        // Swapped only when setIds is true; otherwise the period keeps whatever uid the wrapped
        // call left in it.
        if (Objects.equals(period.uid, replacementUid) && setIds) {
            period.uid = PLACEHOLDER;
        }
        return period;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        Object uid = timeline.getUidOfPeriod(periodIndex);
        return Objects.equals(uid, replacementUid) ? PLACEHOLDER : uid;
    }

    @Override
    public TimelineWindow getWindow(
            int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        if (Objects.equals(window.uid, replacedUid)) {
            window.uid = TimelineWindow.DEFAULT_UID;
        }
        return window;
    }
}
