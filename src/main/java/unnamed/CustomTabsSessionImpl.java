/*
 * Final subclass that hands a Custom Tabs service binder, component name and context straight to
 * CustomTabsServiceClient and adds no behavior.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionImpl extends CustomTabsServiceClient {
    public CustomTabsSessionImpl(ICustomTabsService service, ComponentName componentName, Context context) {
        super(service, componentName, context);
    }
}
