/*
 * Carries string call events inside the app through broadcasts. publish sends an intent with
 * ACTION and the event in EXTRA_EVENT, restricted to the app's own package. A registered receiver
 * passes each event it gets to its listener.
 */
package xyz.be.be_call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class BeCallEventReceiver(private val listener: BeCallEventListener) : BroadcastReceiver() {

    companion object {
        const val EXTRA_EVENT: String = "xyz.be.be_call.EXTRA_EVENT"
        const val ACTION: String = "xyz.be.be_call.ACTION_BE_CALL_EVENT"
        fun publish(context: Context, event: String) {
            val intent = Intent(ACTION).putExtra(EXTRA_EVENT, event).setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

        fun register(context: Context, receiver: BeCallEventReceiver) {
            // From Android 13 (TIRAMISU), runtime receivers must declare their export status;
            // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, IntentFilter(ACTION))
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with another action or without the event extra are ignored.
        if (intent?.action == ACTION) {
            val event = intent.getStringExtra(EXTRA_EVENT)
            if (event != null) {
                listener.onEvent(event)
            }
        }
    }
}
