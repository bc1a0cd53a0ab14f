/*
 * A small task object whose role depends on which constructor built it; every role shares an int,
 * a long and a target. Built with a String, it supplies a log message. Built with a
 * SubtitleTrackOutput, it writes cues as one sample. Built with an EventSession, it adds to
 * per-session byte and time totals. Each method casts target to its own type, so calling a method
 * that belongs to another constructor's role throws ClassCastException.
 */
package unnamed;

import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.AVMDLDNSParserBridge;

public final class SyncDataTask implements AVMDLLog.LogMessageSupplier, Invokable, ResultConsumer {
    public final int flags;
    public final Object target;
    public final long timestamp;

    public SyncDataTask(int i, long j, String str) {
        this.flags = i;
        this.target = str;
        this.timestamp = j;
    }

    public SyncDataTask(SubtitleTrackOutput trackOutput, long j, int i) {
        this.target = trackOutput;
        this.timestamp = j;
        this.flags = i;
    }

    public SyncDataTask(EventSession eventSession, int i, long j, long j2) {
        this.target = eventSession;
        this.flags = i;
        this.timestamp = j;
    }

    @Override
    public final void accept(Object obj) {
        TimedCues timedCues = (TimedCues) obj;
        SubtitleTrackOutput trackOutput = (SubtitleTrackOutput) this.target;
        Preconditions4.checkNotNull(trackOutput.currentFormat);
        // Serializes the cues and their duration, loads them into the reused scratch buffer and
        // writes them as sample data, so the sample size equals the byte count.
        byte[] bundleBytes = ContentUtils.toBundleBytes(timedCues.cues, timedCues.durationUs);
        ParsableBytes scratch = trackOutput.scratch;
        scratch.reset(bundleBytes.length, bundleBytes);
        trackOutput.delegate.sampleData(scratch, bundleBytes.length, 0);
        long startTimeUs = timedCues.startTimeUs;
        long sampleTimeUs = this.timestamp;
        // -9223372036854775807L marks an unset start time.
        if (startTimeUs == -9223372036854775807L) {
            // With no start time, the format must have no subsample offset.
            Preconditions4.checkState(trackOutput.currentFormat.subsampleOffsetUs == Long.MAX_VALUE);
        } else {
            long offsetUs = trackOutput.currentFormat.subsampleOffsetUs;
            if (offsetUs == Long.MAX_VALUE) {
                // Without an offset, the cue start is added to the stored time, for example
                // 1,000,000 + 500,000 = 1,500,000 us.
                sampleTimeUs += startTimeUs;
            } else {
                // With an offset, the stored timestamp is ignored.
                sampleTimeUs = startTimeUs + offsetUs;
            }
        }
        // Bit 1 is ORed into the stored flags for every sample.
        trackOutput.delegate.sampleMetadata(sampleTimeUs, this.flags | 1, bundleBytes.length, 0, null);
    }

    @Override
    public final String get() {
        return AVMDLDNSParserBridge.b(this.flags, this.timestamp, (String) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        BandwidthMetrics metrics = (BandwidthMetrics) obj;
        EventSession eventSession = (EventSession) this.target;
        MediaPeriodKey mediaPeriodId = eventSession.mediaPeriodId;
        if (mediaPeriodId != null) {
            String sessionId = metrics.sessionManager.getSessionId(eventSession.timeline, mediaPeriodId);
            Long l = (Long) metrics.bytesBySession.get(sessionId);
            Long l2 = (Long) metrics.timeMsBySession.get(sessionId);
            // Adds timestamp to the byte total and flags to the time total, and absent sessions
            // start at 0. For example, 2048 stored plus 512 gives 2560.
            metrics.bytesBySession.put(sessionId, Long.valueOf((l == null ? 0 : l.longValue()) + this.timestamp));
            metrics.timeMsBySession.put(sessionId, Long.valueOf((l2 != null ? l2.longValue() : 0) + ((long) this.flags)));
        }
    }
}
