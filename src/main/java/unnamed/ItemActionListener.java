package unnamed;

import android.view.View;

/**
 * Called with the adapter, the view acted on and its position.
 */
public interface ItemActionListener {
    void onAction(
            RecyclerAdapter2 adapter,
            View view,
            int position);
}
