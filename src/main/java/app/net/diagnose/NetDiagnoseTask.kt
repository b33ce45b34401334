/*
 * Base diagnosis task: start2 runs the runnable on the calling thread for LdNetDiagnoseTask and on
 * a new thread for any other subclass.
 */
package app.net.diagnose

/**
 * 网络诊断
 */
abstract class NetDiagnoseTask(
    var url: String,
    var callBack: DiagnoseCallback
) {
    abstract val runnable: Runnable
    fun start2() {
        if (this is LdNetDiagnoseTask) {
            runnable.run()
        } else {
            Thread(runnable).start()
        }
    }
}
