/*
 * Counts created and started activities and acts only when a count crosses between zero and one.
 * The first creation starts BeMainService. The first start marks the app as foreground and hides
 * the overlay, and the last stop marks it as background and shows the overlay. The last
 * destruction stops the service if the driver is offline in the user toggles. Otherwise it only
 * tells the service that the UI is gone. Events must arrive in matched pairs for the counts to
 * stay meaningful.
 */
package xyz.be.driver.lifecyletracker

import android.content.Context
import androidx.lifecycle.Lifecycle
import org.koin.core.KoinComponent
import org.koin.core.inject
import xyz.be.core.user.AppUserManager
import xyz.be.driver.service.main.BeMainService
import xyz.be.share.CommonSharedPref

class BeMainServiceManager : KoinComponent {

    private var createdCount = 0
    private var startedCount = 0
    private val commonSharedPref: CommonSharedPref by inject()
    private val appUserManager: AppUserManager by inject()

    fun handleLifecycle(context: Context, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The post-increment compares the old value, so only the step from 0 to 1 starts
                // the service.
                if (createdCount++ == 0) BeMainService.start(context)
            }

            Lifecycle.Event.ON_START -> {
                if (startedCount++ == 0) {
                    commonSharedPref.isInBackground = false
                    BeMainService.hideOverLay(context)
                }
            }

            Lifecycle.Event.ON_STOP -> {
                // The pre-decrement compares the new value. With two started activities, the first
                // stop leaves 1 and does nothing, and the second reaches 0.
                if (--startedCount == 0) {
                    commonSharedPref.isInBackground = true
                    BeMainService.showOverLay(context)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                if (--createdCount == 0) {
                    if (!appUserManager.getUserToggles().isDriverOnline) {
                        BeMainService.stop(context)
                    } else {
                        BeMainService.notifyUiCleared(context)
                    }
                }
            }

            else -> {}
        }
    }
}
