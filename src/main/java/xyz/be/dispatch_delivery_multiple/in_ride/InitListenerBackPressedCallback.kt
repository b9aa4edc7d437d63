/*
 * Back-press callback with an empty handler, so while enabled it swallows back presses without
 * doing anything.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import androidx.activity.OnBackPressedCallback

class InitListenerBackPressedCallback(enabled: Boolean) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {

    }
}
