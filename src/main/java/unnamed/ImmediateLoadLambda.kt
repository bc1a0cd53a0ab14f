/*
 * Transaction body that hands the record to cacheRepository.loadIdSet and returns its result
 * unchanged.
 */
package unnamed

/** 内部lambda */
class ImmediateLoadLambda(
    private val cacheRepository: CacheRepository,
) {
    suspend operator fun invoke(record: DataRecord): Any? {
        return cacheRepository.loadIdSet(record)
    }
}
