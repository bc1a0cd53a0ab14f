package unnamed

/** A source of file data that is read when executed (DispatchingTask kind 8 runs it). */
interface FileSource {
    fun execute()
}
