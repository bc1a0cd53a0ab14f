/*
 * At class load, resolves the declared "channel" field of FileOutputStream to an offset through
 * UnsafeAccess.accessor, but only when UnsafeAccess.supported is set.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class FileChannelField {

    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static final Class fileOutputStreamClass;

    /* Offset of FileOutputStream's "channel" field, or -1 when it cannot be resolved. */
    public static final long channelFieldOffset;

    static {
        Class cls;
        try {
            cls = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException ignored) {
            cls = null;
        }
        fileOutputStreamClass = cls;
        // -1 survives every failure path: a missing class, an unsupported accessor, or any
        // Throwable from the field lookup or offset call. Static initialization therefore never
        // fails here.
        long offset = -1;
        if (cls != null) {
            try {
                if (UnsafeAccess.supported) {
                    Field field = fileOutputStreamClass.getDeclaredField("channel");
                    offset = UnsafeAccess.accessor.fieldOffset(field);
                }
            } catch (Throwable ignored) {
            }
        }
        channelFieldOffset = offset;
    }
}
