package unnamed

import androidx.lifecycle.Observer

/** An Observer handing each value to a function; id tells the wrappers apart. */
class ObserverWrapper<T>(val function: (Any?) -> Any?, val id: Int) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
