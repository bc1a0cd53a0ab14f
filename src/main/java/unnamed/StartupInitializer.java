/*
 * When this class loads, a new IndexedTask(2) is passed once to Colors.r.
 */
package unnamed;

public final class StartupInitializer implements Initializable {
    static {
        Colors.r(new IndexedTask(2));
    }
}
