/*
 * Hands out Executor objects that run each Runnable as a new coroutine on the Main, Default or IO
 * dispatcher. It also runs an ActivityTask across threads. The disk and network executors both use
 * Dispatchers.IO. Each execute call creates a fresh CoroutineScope that is kept nowhere, so
 * submitted work cannot be cancelled through these objects.
 */
package com.seldatra.android

import task.ActivityTask
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppExecutors {
    /**
     * 主线程 执行
     */
    val mainThreadExecutor: Executor
        get() {
            return MainThreadExecutor
        }

    /**
     * 工作线程 执行
     */
    val workerThreadExecutor: Executor
        get() {
            return WorkerThreadExecutor
        }

    /**
     * IO执行
     */
    val diskIOExecutor: Executor
        get() {
            return DiskIOExecutor
        }

    /**
    网络IO执行
     */
    val networkIOExecutor: Executor
        get() {
            return NetworkIOExecutor
        }

    @JvmStatic
    fun <I, O> runInWorkerThread(task: ActivityTask<I, O>) {
        // onGetTaskInput and onExecuteTask both run inside the Dispatchers.Default block, so both
        // run off the main thread. onTaskFinished then receives the result back on Main.
        CoroutineScope(Dispatchers.Main).launch {
            val res = withContext(Dispatchers.Default) {
                task.onExecuteTask(task.onGetTaskInput())
            }
            task.onTaskFinished(res)
        }
    }


    private object MainThreadExecutor : Executor {
        override fun execute(runnable: Runnable) {
            CoroutineScope(Dispatchers.Main).launch {
                runnable.run()
            }
        }
    }

    private object WorkerThreadExecutor : Executor {
        override fun execute(runnable: Runnable) {
            CoroutineScope(Dispatchers.Default).launch {
                runnable.run()
            }
        }
    }

    private object DiskIOExecutor : Executor {
        override fun execute(runnable: Runnable) {
            CoroutineScope(Dispatchers.IO).launch {
                runnable.run()
            }
        }
    }

    private object NetworkIOExecutor : Executor {
        override fun execute(runnable: Runnable) {
            CoroutineScope(Dispatchers.IO).launch {
                runnable.run()
            }
        }
    }
}
