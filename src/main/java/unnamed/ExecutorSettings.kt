/*
 * Holds fixed executor and scheduling defaults, each field set once per instance from a constant
 * or a factory call.
 */
package unnamed

import java.util.concurrent.ExecutorService

/**
 * Default executor and scheduling settings.
 */
class ExecutorSettings(builder: SettingsBuilder) {
    val jobOptions: SdkHelper = SdkHelper.instance
    val analyticsEnabled: Boolean = true
    val analytics: BitmapTarget = BitmapTarget()
    val threading: ThreadingPolicy = ThreadingPolicy.DEFAULT
    val coreThreadCount: Int = 4
    val maxThreadCount: Int = Int.MAX_VALUE
    val threadPriorityWrapper: PredictionModel = PredictionModel()
    val batchSize: SearchActivityDelegate = SearchActivityDelegate(2)
    val threadPriority: Int = 20
    val pendingJobPageSize: Int = 8
    /**
     * Made with false, while workerThreadFactory below is made with true; that argument is the
     * only difference between the two executors.
     */
    val threadFactory: ExecutorService = ExecutorFactory.newExecutor(false)
    val jobTaskDecorator: DispatcherHolder = MainDispatcher.holder
    val workerThreadFactory: ExecutorService = ExecutorFactory.newExecutor(true)
}
