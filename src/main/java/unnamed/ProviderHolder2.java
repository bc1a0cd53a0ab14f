/*
 * On init, applies the factory to the shared EffectScopes.scope and keeps the returned
 * EffectHandle; release disposes it, and onStart does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProviderHolder2 implements EffectObserver {
    public final Function1 factory;
    public EffectHandle controller;

    public ProviderHolder2(Function1 factory) {
        this.factory = factory;
    }

    @Override
    public final void init() {
        EffectScope scope = EffectScopes.scope;
        this.controller = (EffectHandle) this.factory.invoke(scope);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void release() {
        EffectHandle handle = this.controller;
        if (handle != null) {
            handle.dispose();
        }
        // Clearing the reference makes a second release do nothing.
        this.controller = null;
    }
}
