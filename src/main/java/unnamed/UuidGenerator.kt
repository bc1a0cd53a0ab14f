package unnamed

import java.util.UUID

/** Makes the ids of sessions and processes (DispatchingTask kind 10 reads one as text). */
interface UuidGenerator {
    fun next(): UUID
}
