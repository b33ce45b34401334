/*
 * Runs a network diagnosis of a target URL with the LDNetDiagnoService library and forwards its
 * output to a DiagnoseCallback. The library's listener callbacks are reposted to the main looper,
 * so onProgress, onLog and onError reach the callback on the main thread. The runnable builds the
 * service from the stored app fields and the target URL, turns on its JNI trace and executes it
 * with no arguments.
 */
package app.net.diagnose

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.netease.LDNetDiagnoService.LDNetDiagnoListener
import com.netease.LDNetDiagnoService.LDNetDiagnoService

class LdNetDiagnoseTask(
    private var context: Application,
    url: String,
    callBack: DiagnoseCallback
) :
    NetDiagnoseTask(url, callBack), LDNetDiagnoListener {
    var targetUrl: String = url
    private val mainHandler = Handler(Looper.getMainLooper())

    // 诊断信息输出工具
    private var diagnoser: LDNetDiagnoService? = null

    // 以下app的基础信息//
    private var userId: String? = null
    private var appCode: String? = null
    private var appVersion: String? = null
    private var carrier: String? = null
    private var sourceIp: String? = null

    override fun OnNetDiagnoFinished(log: String) {
        mainHandler.post { notifyLog(this, log) }
    }

    override fun OnNetDiagnoUpdated(log: String) {
        mainHandler.post { notifyProgress(this, log) }
    }

    /**
     * Any exception thrown while building or starting the service is posted to onError instead of
     * propagating to the thread that runs this runnable.
     */
    private val diagnoseRunnable = Runnable {
        try {
            diagnoser =
                LDNetDiagnoService(
                    context,
                    appCode,
                    appVersion,
                    carrier,
                    sourceIp,
                    userId,
                    targetUrl,
                    "",
                    "",
                    "",
                    "",
                    false,
                    this@LdNetDiagnoseTask
                )
            diagnoser?.setIfUseJNICTrace(true)
            diagnoser?.execute(
                *arrayOfNulls<String>(
                    0
                )
            )
        } catch (e: Exception) {
            mainHandler.post { reportException(callBack, e) }
        }
    }

    override val runnable: Runnable
        get() = diagnoseRunnable

    /**
     * Until the runnable has created the service, this call does nothing.
     */
    fun stopDiagnosis() {
        diagnoser?.stopNetDialogsis()
    }

    companion object {
        private fun notifyLog(task: LdNetDiagnoseTask, log: String) {
            task.callBack.onLog(log)
        }

        private fun notifyProgress(task: LdNetDiagnoseTask, log: String) {
            task.callBack.onProgress(log)
        }

        private fun reportException(callBack: DiagnoseCallback, e: Exception) {
            callBack.onError(e)
        }
    }
}
