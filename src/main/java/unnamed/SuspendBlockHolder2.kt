/*
 * Keeps a two-argument block as a SuspendLambda. The cast runs at construction, so a block of any
 * other kind fails right away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SuspendBlockHolder2(block: Function2<*, *, *>) {
    val suspendBlock: SuspendLambda = block as SuspendLambda
}
