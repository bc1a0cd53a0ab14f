/*
 * Keeps the chosen tracks of one group in a fixed order and lets single tracks be excluded for a
 * time. The constructor copies the formats, sorts them and maps each back to its index in the
 * group, so positions 0..length-1 here index the parallel formats, trackIndices and excludeUntil
 * arrays. Subclasses supply only which position is selected, and the selected getters read both
 * arrays through that position. Equality and hashing depend only on the group and the sorted index
 * order.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

/** A base class for {@link TrackSelection} implementations. */
public abstract class BaseTrackSelection implements TrackSelection {

  /**
   * Zero means not yet computed, so a hash that truly equals zero is recomputed on every call.
   */
  public int cachedHash;

  public final TrackGroupArray trackGroup;

  public final int trackCount;

  public final BoxPayload[] formats;

  public final int[] trackIndices;

  /**
   * Elapsed-realtime milliseconds until which each position is excluded; zero from array creation
   * means never excluded.
   */
  public final long[] excludeUntil;

  /**
   * Requires at least one track and a non-null group; every entry of tracks must be a valid format
   * index in that group.
   */
  public BaseTrackSelection(TrackGroupArray trackGroupArray, int[] tracks) {
    Preconditions4.checkArgument(tracks.length > 0);
    if (trackGroupArray == null) {
      NullPointerException npe = new NullPointerException();
      throw npe;
    }
    this.trackGroup = trackGroupArray;
    this.trackCount = tracks.length;
    this.formats = new BoxPayload[this.trackCount];
    for (int i = 0; i < tracks.length; i++)
      this.formats[i] = trackGroupArray.formats[tracks[i]];
    // Sorting happens before the indices are found, so trackIndices follows the sorted format
    // order, not the order passed in.
    Arrays.sort(this.formats, new FormatOrder(1));
    this.trackIndices = new int[this.trackCount];
    for (int j = 0; j < this.trackCount; j++)
      this.trackIndices[j] = trackGroupArray.indexOf(this.formats[j]);
    this.excludeUntil = new long[this.trackCount];
  }

  @Override
  public final boolean blacklist(int index, long durationMs) {
    long nowMs = SystemClock.elapsedRealtime();
    // Starting true when the track is already excluded lets its exclusion be extended even if it
    // is the only one left.
    boolean canExclude = isExcluded(index, nowMs);
    // Only exclude if at least one other track stays available.
    for (int i = 0; i < this.trackCount && !canExclude; i++) {
      // Otherwise the track is excluded only if another one is still usable, e.g. with three
      // tracks where 1 and 2 are excluded, excluding 0 returns false.
      canExclude = i != index && !isExcluded(i, nowMs);
    }
    if (!canExclude) {
      return false;
    }
    // Math.max keeps the later deadline, so a shorter call never cuts an existing exclusion short.
    long current = this.excludeUntil[index];
    int sdkInt = Checks.SDK_INT;
    // With nowMs 1000 and durationMs Long.MAX_VALUE the sum wraps negative; both XORs then have
    // the sign bit set, so the stored deadline becomes Long.MAX_VALUE.
    long until = nowMs + durationMs;
    // Saturates at Long.MAX_VALUE when the addition overflows.
    this.excludeUntil[index] = Math.max(current,
        ((durationMs ^ until) & (nowMs ^ until)) < 0L ? Long.MAX_VALUE : until);
    return true;
  }

  @Override
  public void enable() {
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if ((other != null) && (getClass() == other.getClass())) {
      BaseTrackSelection that = (BaseTrackSelection) other;
      if ((this.trackGroup.equals(that.trackGroup)) && (Arrays.equals(this.trackIndices, that.trackIndices)))
        return true;
    }
    return false;
  }

  @Override
  public int evaluateQueueSize(long playbackPositionUs, List queue) {
    return queue.size();
  }

  @Override
  public final BoxPayload getFormat(int index) {
    return this.formats[index];
  }

  @Override
  public final int getIndexInTrackGroup(int index) {
    return this.trackIndices[index];
  }

  @Override
  public final BoxPayload getSelectedFormat() {
    return this.formats[getSelectedIndexInternal()];
  }

  @Override
  public final int getSelectedIndex() {
    return this.trackIndices[getSelectedIndexInternal()];
  }

  @Override
  public final TrackGroupArray getTrackGroup() {
    return this.trackGroup;
  }

  @Override
  public final int hashCode() {
    // Uses the group's identity hash while equals compares groups with equals, so the two agree
    // only for groups whose identity hash matches whenever they are equal.
    if (this.cachedHash == 0)
      this.cachedHash = (31 * System.identityHashCode(this.trackGroup) + Arrays.hashCode(this.trackIndices));
    return this.cachedHash;
  }

  @Override
  public final int indexOf(int indexInTrackGroup) {
    for (int i = 0; i < this.trackCount; i++)
      if (this.trackIndices[i] == indexInTrackGroup)
        return i;
    return -1;
  }

  @Override
  public final boolean isExcluded(int index, long nowMs) {
    // Strictly greater, so a track becomes usable again at exactly its deadline.
    return this.excludeUntil[index] > nowMs;
  }

  @Override
  public final int length() {
    return this.trackIndices.length;
  }

  @Override
  public void onDiscontinuity() {
  }

  @Override
  public void onPlaybackSpeed(float playbackSpeed) {
  }

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady) {
  }

}
