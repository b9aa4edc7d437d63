package xyz.be.common.ga

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

// Event names longer than 31 characters are cut to that length.
fun FirebaseAnalytics.logEvent(eventName: String, bundle: Bundle?){
    val name = if(eventName.length > 31) eventName.substring(0, 31) else eventName
    // The member logEvent takes precedence over this extension, so this does not recurse.
    logEvent(name, bundle)
}
