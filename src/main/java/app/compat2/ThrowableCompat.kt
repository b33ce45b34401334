package app.compat2

import app.util.exception.ThrowableSuppressor

open class ThrowableCompat: ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Uses Throwable.addSuppressed only when the SDK level is 19 or higher, or cannot be read;
        // otherwise it falls back to the superclass.
        if(isAtLeastSdk(19))cause.addSuppressed(exception) else super.addSuppressed(cause, exception)
    }
    object SdkVersion {
        @JvmField
        val sdkInt: Int?= try {
            val value=Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
            if(value is Int)value else null
        }catch (e: Throwable){
            null
        }.let {
            // A zero or negative SDK_INT is treated the same as a missing one.
            if(it==null|| it<=0) null else it
        }
    }
    /**
     * Returns true when the SDK level is unknown, for example when android.os.Build cannot be
     * loaded.
     */
    private fun isAtLeastSdk(sdk:Int): Boolean {
        return SdkVersion.sdkInt?.let {
            it >= sdk
        }?:true
    }
}
