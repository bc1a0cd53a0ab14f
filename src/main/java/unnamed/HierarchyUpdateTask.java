/*
 * Serializes a JSON view hierarchy in the background and then sends it as "setNativeViewHierarchy"
 * to the WebView of each registered agent whose g is in this task's set c. Mode 0 always
 * serializes but sends to each page once, marking it with state 3. Any other mode serializes only
 * when the hierarchy differs from the one cached on the session, then sends to every eligible page
 * and marks it with state 2. A page is eligible only when its d is at most this task's e.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends dramerex.h {
    // 0 publishes every hierarchy, any other value only one that differs from the last
    public final int kind;

    public HierarchyUpdateTask(dramerex.j63 adSession, HashSet view, JSONObject jsonObject, long timeKeyboardNotVisible, int kind) {
        super(adSession, view, jsonObject, timeKeyboardNotVisible);
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // In the default mode, when dramerex.u32.c returns false for the current JSON and the
        // value cached on the session, the JSON replaces the cached value and is serialized.
        // Otherwise the result is null.
        switch (kind) {
            case 0:
                return d.toString();
            default:
                {
                    String json = null;
                    if (!dramerex.u32.c(d, ((dramerex.j63) b).a)) {
                        ((dramerex.j63) b).a = d;
                        json = d.toString();
                    }
                    return json;
                }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        // Forwards the untyped callback to the String overload. doInBackground only ever returns a
        // String or null.
        onPostExecute((String) o);
    }

    @Override
    public final void onPostExecute(String s) {
        switch (kind) {
            case 0:
                {
                    dramerex.o6 agent = dramerex.o6.c;
                    if (agent != null) {
                        for (Object o : Collections.unmodifiableCollection(agent.a)) {
                            dramerex.n6 adSessionAgent = (dramerex.n6) o;
                            if (c.contains(adSessionAgent.g)) {
                                dramerex.p6 page = adSessionAgent.d;
                                if (e >= page.d && page.c != 3) {
                                    page.c = 3;
                                    dramerex.y22.a.a((WebView) page.b.get(), "setNativeViewHierarchy", s, page.a);
                                }
                            }
                        }
                    }
                    // Both branches finish by calling the superclass, including when nothing was
                    // sent.
                    super.onPostExecute(s);
                    return;
                }

            default:
                // A null or empty result means the hierarchy was unchanged, so no page is touched.
                // Sends here set state 2 without checking the page's current state, so a page
                // receives every change.
                if (!TextUtils.isEmpty(s)) {
                    dramerex.o6 agent = dramerex.o6.c;
                    if (agent != null) {
                        for (Object o : Collections.unmodifiableCollection(agent.a)) {
                            dramerex.n6 adSessionAgent = (dramerex.n6) o;
                            if (c.contains(adSessionAgent.g)) {
                                dramerex.p6 page = adSessionAgent.d;
                                if (e >= page.d) {
                                    page.c = 2;
                                    dramerex.y22.a.a((WebView)page.b.get(), "setNativeViewHierarchy", s, page.a);
                                }
                            }
                        }
                    }
                }

                super.onPostExecute(s);
        }
    }
}
