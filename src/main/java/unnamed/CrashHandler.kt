/*
 * Logs each uncaught exception, then handles it one of three ways: an out-of-memory error or stack
 * overflow sets flags in shared preferences and exits with status 0; a broadcast delivery failure
 * is tracked and swallowed; anything else goes to the previous handler, if there is one.
 */
package unnamed

import kotlin.system.exitProcess
import xyz.be.common.utils.Log
import xyz.be.driver.app.App
import xyz.be.driver.gatracker.trackExceptionBroadcast

class CrashHandler(
    private val app: App,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        Log.e("CRASH-exception", ""+e.message)
        if (e is OutOfMemoryError || e is StackOverflowError) {
            val oomCrashReason =   e.message ?: ""
            app.apply {
                try{
                    sharedPref.shouldLogOomCrash = true
                    sharedPref.oomCrashReason = oomCrashReason
                    exitProcess(0)
                }catch (ex : Exception){
                    ex.printStackTrace()
                }
            }
        } else if (e::class.simpleName == "CannotDeliverBroadcastException") {
            app.appTracker.trackExceptionBroadcast(e.message)
        } else {
            defaultHandler?.uncaughtException(thread, e)
        }
    }
}
