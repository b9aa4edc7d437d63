package xyz.be.dispatch_delivery_multiple.end_ride

import androidx.activity.OnBackPressedCallback
import xyz.be.common.utils.Log

/**
 * Back-press callback for the receipt screen: while enabled it consumes the back
 * press and only logs it.
 * @param enabled whether the callback starts enabled
 */
class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    /**
     * Consumes the press without navigating. Only a disabled callback lets the dispatcher fall
     * through.
     */
    override fun handleOnBackPressed() {
        // Handle the back button event
        Log.e("OnBack", "true means that the callback is enabled")
    }
}
