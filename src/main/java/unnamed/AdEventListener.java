/*
 * Declares three callbacks that each take a raw HashMap; the third also receives a Context and a
 * View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface AdEventListener {

    void reportShow(HashMap map);

    void reportClick(HashMap map);

    void reportShowWithView(HashMap map,Context context,View view);
}
