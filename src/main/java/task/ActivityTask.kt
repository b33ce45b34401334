package task

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A task run off the main thread for an input such as an Activity. The input is held weakly, so a
 * pending task does not keep a closed Activity alive. AppExecutors.runInWorkerThread calls
 * onGetTaskInput and onExecuteTask on a worker thread and onTaskFinished on the main thread.
 */
abstract class ActivityTask<I, O>(input: I?) {
    private val inputRef: WeakReference<I> = WeakReference(input)

    fun onGetTaskInput(): I? = inputRef.get()

    fun onExecuteTask(input: I?): O? = doInBackground(input)

    /**
     * Hands the result to onResult unless the input is gone, or is an Activity that is finishing.
     */
    fun onTaskFinished(result: O?) {
        val input = inputRef.get() ?: return
        if (input is Activity && input.isFinishing) {
            return
        }
        onResult(result)
    }

    abstract fun doInBackground(input: I?): O?

    abstract fun onResult(result: O?)
}
