/*
 * Passes reads straight to the wrapped DataStoreSource, and hands each update function to it only
 * after wrapping it in a WrappedTransform.
 */
package unnamed

import kotlin.coroutines.Continuation

class DelegatingDataSource(@JvmField val delegate: DataStoreSource) : DataStoreSource {
    override suspend fun requestData(function: Function2<Any?, Continuation<Any?>, Any?>): Any? {
        val wrapped = WrappedTransform(function, null)
        return delegate.requestData(wrapped)
    }

    override fun getData(): DataStream {
        return delegate.getData()
    }
}
