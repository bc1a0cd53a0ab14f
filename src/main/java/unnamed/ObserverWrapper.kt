package unnamed

import androidx.lifecycle.Observer

/** A bus or LiveData observer that hands each value to its callback; kind names the subscription. */
class ObserverWrapper<T>(val kind: Int, private val callback: (T) -> Unit) : Observer<T> {
    constructor(function: (Any?) -> Any?, id: Int) : this(id, { function(it) })

    override fun onChanged(value: T) {
        callback(value)
    }
}
