/*
 * Supplies coroutine dispatchers to a dependency container. Each instance fetches the Executor
 * bound under one qualifier (blocking, lite, background or UI) by building a key from the
 * qualifier class and Executor. It then wraps that executor with ErrorLogger.toDispatcher. The
 * four companion instances fix kinds 0 to 3, and any kind outside 0 to 2 falls through to the UI
 * executor. Because the result of the lookup is cast to Executor, a binding of another type fails
 * at create time.
 */
package app.di

import components.NativeAdViewModel
import components.TaskListener
import concurrency.ErrorLogger
import adcolony.mediation.ComponentContainer
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LiteQualifier
import qualifiers.UiQualifier
import java.util.concurrent.Executor

class ExecutorRegistrar(
    val kind: Int,
) : TaskListener<Any> {

    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            0 -> ErrorLogger.toDispatcher(container.get(NativeAdViewModel(BlockingQualifier::class.java, Executor::class.java)) as Executor)
            1 -> ErrorLogger.toDispatcher(container.get(NativeAdViewModel(LiteQualifier::class.java, Executor::class.java)) as Executor)
            2 -> ErrorLogger.toDispatcher(container.get(NativeAdViewModel(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
            else -> ErrorLogger.toDispatcher(container.get(NativeAdViewModel(UiQualifier::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        val BLOCKING_EXECUTOR: ExecutorRegistrar = ExecutorRegistrar(0)
        val LITE_EXECUTOR: ExecutorRegistrar = ExecutorRegistrar(1)
        val BACKGROUND_EXECUTOR: ExecutorRegistrar = ExecutorRegistrar(2)
        val UI_EXECUTOR: ExecutorRegistrar = ExecutorRegistrar(3)
    }
}
