package unnamed;

/**
 * The JOWO SDK's request singleton, made once before the first init request.
 */
public final class FontRequest {

    public static volatile FontRequest instance;

    public final int mode;

    public FontRequest(int mode) {
        this.mode = mode;
    }
}
