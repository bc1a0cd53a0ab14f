package unnamed;

/**
 * Background work of the JOWO SDK; mode 21 clears the drama cache.
 */
public final class BackgroundTask implements Runnable {

    public final int mode;

    public BackgroundTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 21) {
            DatabaseHelperProvider.getInstance(JowoSdk.application).clear();
        }
    }
}
