/*
 * Queues a task on the main thread's looper; the task runs later even when this is called from the
 * main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {

    /**
     * 在主线程执行任务（通过主线程的 Looper 创建 Handler，而后 post(task)）。
     */
    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
