package unnamed;

/** A seeker for content that cannot be seeked: no known data end, time zero and an unset bitrate. */
public final class UnsetTimeline extends UnseekableMap implements PositionSeeker {

  public UnsetTimeline(long durationUs) {
    super(durationUs);
  }

  @Override
  public final long getDataEndPosition() {
    // -1 means the end of the data is not known.
    return -1L;
  }

  @Override
  public final long getTimeUs(long position) {
    return 0L;
  }

  @Override
  public final int getAverageBitrate() {
    // This is Integer.MIN_VALUE + 1, not Integer.MIN_VALUE.
    return -2147483647;
  }
}
