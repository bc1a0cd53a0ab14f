package unnamed

/**
 * Envelope of every backend answer; MSApiResponse fills it in.
 */
abstract class BaseResponse<T> {
    abstract val responseCode: Int
    abstract val responseData: T
    abstract val responseMsg: String

    abstract fun isSuccess(): Boolean

    /** Property form of isSuccess(), as some callers read it. */
    @get:JvmName("isSuccessFlag")
    val isSuccess: Boolean
        get() = isSuccess()
}
