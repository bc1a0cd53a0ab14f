/*
 * Callback for an item action, given the adapter, the view and the item position.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

public interface ItemActionListener {
    void onAction(
            BaseQuickAdapter<?, ?> adapter,
            View view,
            int position);
}
