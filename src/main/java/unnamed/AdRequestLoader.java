/*
 * Subclass of the dramerex ro type with no members of its own; its constructor passes all nine
 * arguments, in the same order, to the superclass constructor.
 */
package unnamed;

import android.content.Context;

public final class AdRequestLoader extends dramerex.ro {
    public AdRequestLoader(final Context context, final su0 scope, final AdLoaderConfig config, final dramerex.si0 siDependency, final AdHttpClient httpClient, final dramerex.hq0 hqDependency, final dramerex.dr2 drDependency, final dramerex.f0 fDependency, final dramerex.a2 aDependency) {
        super(context, scope, config, siDependency, httpClient, hqDependency, drDependency, fDependency, aDependency);
    }
}
