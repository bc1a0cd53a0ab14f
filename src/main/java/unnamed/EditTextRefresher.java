/*
 * Posts an EditText refresh to the view's own handler whenever execute is called. Because the
 * field is held only through a weak reference, a pending callback does not keep the view
 * reachable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRefresher extends InitCallback implements Runnable {
    public final WeakReference editTextRef;

    public EditTextRefresher(EditText editText) {
        editTextRef = new WeakReference(editText);
    }

    @Override
    public final void execute() {
        View view = (View) editTextRef.get();
        if (view != null) {
            // A view that is not attached to a window has no handler, so the post is skipped
            // without an error.
            Handler handler = view.getHandler();
            if (handler != null)
                handler.post(this);
        }
    }

    @Override
    public final void run() {
        // The referent may be cleared between posting and running, so refresh can be passed null
        // here.
        EditTextUpdater.refresh((EditText) editTextRef.get(), 1);
    }
}
