package unnamed;

/**
 * String checks of the JOWO SDK.
 */
public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
