package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.activity.OnBackPressedCallback

/**
 * The constructor flag only sets the initial enabled state; toggle isEnabled to let back presses
 * through.
 */
class NoOpBackPressedCallback(
    skipWaitingTime: Boolean,
) : OnBackPressedCallback(skipWaitingTime) {

    override fun handleOnBackPressed() {
        // Back presses are swallowed while this callback is enabled
    }
}
