/*
 * Defines what the host app must supply to the calling feature: the environment, the call activity
 * class and a context, the current participant and access token through a completion, event
 * tracking, and dialogs and success messages.
 */
package xyz.be.be_call

import android.content.Context
import io.flutter.embedding.android.FlutterActivity
import java.io.Serializable

interface BeCallDelegate: Serializable {
    // Function provide environment
    fun provideEnvironment(): BeCallEnvironment
    fun provideCallActivityClass(): Class<out FlutterActivity>
    fun provideContext(): Context

    fun provideUserInfo(completion: (BeCallParticipant, String) -> Unit)

    // Function UI
    fun trackEvent(eventName: String, params: Map<String, Any>)
    fun showDialog(title: String, message: String, positiveButtonTitle: String,
                   positiveButtonCallback: () -> Unit, negativeButtonTitle: String,
                   negativeButtonCallback: () -> Unit): Boolean
    fun showSuccessMessage(message: String)

}
