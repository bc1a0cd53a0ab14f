/*
 * On first use, the initializer builds a stack element with class "_COROUTINE." plus the simple
 * name of FutureBuilder and method "_". It takes its file and line from the frame where its own
 * Exception is created. It then resolves two class names, falling back to fixed strings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * 准备协程调试所需的人工栈帧和类名。
 */
object CoroutineStackTraceHelper {

    @JvmField
    val debugFlag: Int = 0

    init {
        // 根据当前栈信息创建一个代表协程创建位置的栈元素
        Exception()
            .getStackTrace()[0]
            .let { stackTraceElement ->
                StackTraceElement(
                    /* declaringClass = */ "_COROUTINE.".plus(FutureBuilder::class.java.simpleName),
                    /* methodName = */ "_",
                    /* fileName = */ stackTraceElement.fileName,
                    /* lineNumber = */ stackTraceElement.lineNumber
                )
            }

        // 尽力而为获取协程基类的类名，失败时使用默认值
        val baseContinuationName = runCatching {
            // runCatching only replaces a thrown failure; a null canonicalName is kept as null,
            // not swapped for the default.
            BaseContinuationImpl::class.java.canonicalName
        }
            .getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")

        // 尽力而为获取协程栈工具类的类名，失败时使用默认值
        val stackTraceRecoveryName = runCatching {
            CoroutineStackTraceHelper::class.java.canonicalName
        }
            .getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
    }
}
