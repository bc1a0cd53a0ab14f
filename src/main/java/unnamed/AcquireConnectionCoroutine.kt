/*
 * Suspends on source.acquire() and stores the result in the ref.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun acquireConnection(connection: Ref.ObjectRef<DbConnection>, source: ConnectionSource) {
    connection.element = source.acquire()
}
