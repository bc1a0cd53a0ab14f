/*
 * Contract for a seekable source that reports its length, position and finished state and fills
 * load requests.
 */
package unnamed;

public interface MediaBufferSource {
    long getLength();

    long getPosition();

    boolean isFinished();

    boolean readInto(LoadRequest request);

    void seekTo(long position);
}
