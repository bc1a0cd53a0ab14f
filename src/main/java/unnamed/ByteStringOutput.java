/*
 * Collects written bytes in a current array. When that array is full, it is wrapped in
 * ImmutableBytes.Literal and appended to buffers, flushedCount grows by its length, and a fresh
 * array takes over. The total written is always flushedCount + position. Each write method is
 * synchronized, and toString reads that total under the same lock.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteStringOutput extends OutputStream {
    public byte[] buffer;
    public final int bufferSize;
    public final ArrayList buffers;
    public int flushedCount;
    public int position;

    public ByteStringOutput(int bufferSize) {
        if (bufferSize < 0) {
            throw new IllegalArgumentException("Buffer size < 0");
        }
        this.bufferSize = bufferSize;
        this.buffers = new ArrayList();
        this.buffer = new byte[bufferSize];
    }

    public final void flushBuffer(int bufferSize) {
        this.buffers.add(new ImmutableBytes.Literal(this.buffer));
        int i = this.flushedCount + this.buffer.length;
        this.flushedCount = i;
        // Flushing happens only when the array is full, so the whole array is valid data. The new
        // size is the largest of the minimum size, the bytes still to place and half of everything
        // flushed so far. For example, with bufferSize 256 and 1024 bytes flushed, the next array
        // holds 512 bytes.
        this.buffer = new byte[Math.max(this.bufferSize, Math.max(bufferSize, i >>> 1))];
        this.position = 0;
    }

    @Override
    public final String toString() {
        String identity = Integer.toHexString(System.identityHashCode(this));
        int size;
        synchronized (this) {
            size = this.flushedCount + this.position;
        }
        return String.format("<ByteString.Output@%s size=%d>", identity, Integer.valueOf(size));
    }

    @Override // java.io.OutputStream
    public final synchronized void write(int bufferNext) {
        int i = this.position;
        if (i == this.buffer.length) {
            flushBuffer(1);
        }
        byte[] bArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        bArr[i2] = (byte) bufferNext;
    }

    @Override // java.io.OutputStream
    public final synchronized void write(byte[] b, int off, int len) {
        int remaining = this.buffer.length - this.position;
        if (len <= remaining) {
            System.arraycopy(b, off, this.buffer, this.position, len);
            this.position += len;
        } else {
            System.arraycopy(b, off, this.buffer, this.position, remaining);
            int remaining2 = len - remaining;
            // The new array is at least remaining2 long, so the rest of the input always fits in
            // one copy.
            flushBuffer(remaining2);
            System.arraycopy(b, off + remaining, this.buffer, 0, remaining2);
            this.position = remaining2;
        }
    }
}
