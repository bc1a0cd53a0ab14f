/*
 * At class load, looks up FileOutputStream by name and, when UnsafeAccess.AVAILABLE, the memory
 * offset of its "channel" field. THREAD_LOCAL starts empty.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class FileChannelAccess {
    public static final ThreadLocal THREAD_LOCAL = new ThreadLocal<>();
    public static final Class FILE_OUTPUT_STREAM;
    // Offset of FileOutputStream's "channel" field, or -1 when it cannot be read
    public static final long CHANNEL_OFFSET;

    static {
        Class cls = null;
        try {
            cls = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException unused) {
        }
        FILE_OUTPUT_STREAM = cls;
        long j = -1;
        if (cls != null) {
            try {
                if (UnsafeAccess.AVAILABLE) {
                    Field declaredField = cls.getDeclaredField("channel");
                    j = UnsafeAccess.MEMORY.fieldOffset(declaredField);
                }
            } catch (Throwable unused2) {
                j = -1;
            }
        }
        CHANNEL_OFFSET = j;
    }
}
