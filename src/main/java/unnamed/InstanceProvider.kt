package unnamed

import java.util.concurrent.ExecutorService

/** Makes a new instance each time it is asked (DelegateHolder builds a LoadJob from its DialogBuilder). */
fun interface InstanceProvider {
    fun build(): Any
}

/** The executors, listeners and pool that every image load job of Glide's engine shares. */
class DialogBuilder(
    @JvmField val diskExecutor: ExecutorService,
    @JvmField val sourceExecutor: ExecutorService,
    @JvmField val unboundedExecutor: ExecutorService,
    @JvmField val animationExecutor: ExecutorService,
    @JvmField val jobListener: Any?,
    @JvmField val resourceListener: Any?,
    @JvmField val pool: Any?,
)

/** One image load job, run on the executors it was given. */
class LoadJob(
    @JvmField val diskExecutor: ExecutorService,
    @JvmField val sourceExecutor: ExecutorService,
    @JvmField val unboundedExecutor: ExecutorService,
    @JvmField val animationExecutor: ExecutorService,
    @JvmField val jobListener: Any?,
    @JvmField val resourceListener: Any?,
    @JvmField val pool: Any?,
)
