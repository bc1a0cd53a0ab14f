/*
 * Adapts a RefreshListener to the suspending RefreshTarget, with refresh simply calling onRefresh.
 */
package dramerex

import unnamed.RefreshListener
import unnamed.RefreshTarget

class RefreshHandler(@JvmField val refreshListener: RefreshListener) : RefreshTarget {
    override suspend fun refresh() {
        refreshListener.onRefresh()
    }

}
