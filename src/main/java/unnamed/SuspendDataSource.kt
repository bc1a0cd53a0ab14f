package unnamed

/**
 * Declares a data source with suspending send and load plus a repository getter.
 */
interface SuspendDataSource : BaseDataSource {

    suspend fun send(update: DataUpdateLambda)

    suspend fun load(invoke: SuspendInvokeLambda): Any

    fun getRepository(): FileSource
}
