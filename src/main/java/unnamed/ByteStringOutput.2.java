package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteStringOutput extends OutputStream {
    public final ArrayList flushedBuffers = new ArrayList();
    public int flushedSize = 0;
    public byte[] buffer;
    public final int initialCapacity;
    public int position;

    public ByteStringOutput(int i) {
        if (i < 0) {
            throw new IllegalArgumentException("Buffer size < 0");
        }
        this.initialCapacity = i;
        this.buffer = new byte[i];
    }

    /**
     * Stores the whole buffer as a chunk, so call it only when the buffer is full or unused bytes
     * get counted. Example: initialCapacity 16, flushedSize 64, need 10 gives max(16, max(10, 32))
     * = 32.
     */
    public void flushBuffer(int i) {
        this.flushedBuffers.add(new ByteStringHelper.Chunk(this.buffer));
        this.flushedSize += this.buffer.length;
        this.buffer = new byte[Math.max(this.initialCapacity, Math.max(i, this.flushedSize >>> 1))];
        this.position = 0;
    }

    @Override // java.lang.Object
    public String toString() {
        int size;
        // Size is read under the lock so the two fields form one snapshot.
        synchronized (this) {
            size = this.flushedSize + this.position;
        }
        return String.format("<ByteString.Output@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), Integer.valueOf(size));
    }

    @Override // java.io.OutputStream
    public synchronized void write(int i) {
        // A zero initialCapacity is handled: the first byte flushes an empty buffer and gets a new
        // one of length 1.
        if (this.position == this.buffer.length) {
            flushBuffer(1);
        }
        byte[] bytes = this.buffer;
        int index = this.position;
        this.position = index + 1;
        bytes[index] = (byte) i;
    }

    @Override // java.io.OutputStream
    public synchronized void write(byte[] bytes, int i, int i2) {
        if (i2 <= this.buffer.length - this.position) {
            System.arraycopy(bytes, i, this.buffer, this.position, i2);
            this.position += i2;
            return;
        }
        // Fills the rest of the current buffer, then sizes the next one to hold the whole
        // remainder so one copy suffices.
        int length = this.buffer.length - this.position;
        System.arraycopy(bytes, i, this.buffer, this.position, length);
        int remaining = i2 - length;
        flushBuffer(remaining);
        System.arraycopy(bytes, i + length, this.buffer, 0, remaining);
        this.position = remaining;
    }
}
