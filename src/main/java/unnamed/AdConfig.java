/*
 * Loading the class sets DEFAULT to 0, then touches Charsets, a dispatcher, a scope factory and
 * Mutexes.create() in that order.
 */
package unnamed;

import kotlin.text.Charsets;

public abstract class AdConfig {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Charsets cr = Charsets.INSTANCE;
        CoroutineDispatchers id = MainDispatcher.DEFAULT;
        ScopeFactory.createScope(InternalClassHelper.SHARED);
        Mutexes.create();
    }
}
