/*
 * Counts lifecycle start and stop events, so the location service is bound on the first start and
 * unbound when the count returns to zero. On connection it takes the service from the LocalBinder
 * and asks it to create its location request; if the cast or the call throws, it sends a reset
 * broadcast instead. On the last stop it marks the app as in the background. When Data.inApp is
 * true, it also starts the service in the foreground and sends a kill broadcast before unbinding.
 * Each ON_STOP is expected to follow an ON_START, because the count is decremented with no floor.
 */
package xyz.be.locationService.manager

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import org.koin.core.KoinComponent
import org.koin.core.inject
import xyz.be.common.extension.sendKillBroadcast
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.locationService.LocationService
import xyz.be.model.Data
import xyz.be.share.CommonSharedPref

class LocationManager(private val context: Context) : KoinComponent {


    private var bound: Boolean = false
    private var locationService: LocationService? = null
    /**
     * Holds the number of ON_START events not yet matched by ON_STOP; binding happens only when it
     * goes from 0 to 1, and unbinding only when it goes from 1 to 0.
     */
    private var bindCount = 0

    private  val commonPrefsLazy : Lazy<CommonSharedPref> = inject()
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            try {
                if(service != null) {

                    val binder = service as LocationService.LocalBinder
                    locationService = binder.service
                    bound = true
                    locationService?.createLocationUpdateRequest()
                }
            } catch (e: Exception) { sendResetBroadcast(context) }
        }

        // Drops the service reference when the connection is lost; bindCount is left unchanged, so
        // a later ON_STOP still unbinds.
        override fun onServiceDisconnected(className: ComponentName?) = run {
            locationService = null
            bound = false
        }
    }


    fun handleLocationService(context: Context, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (bindCount == 0) {
                    commonPrefsLazy.value.inBackground = false
                    // Records whether bindService accepted the request; if it returns false, the
                    // last ON_STOP skips unbinding.
                    bound = this.context.bindService(
                        LocationService.createIntent(context ?: this.context),
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                }
                bindCount++
            }
            Lifecycle.Event.ON_STOP -> {
                bindCount--
                if (bindCount == 0 && bound) {

                    commonPrefsLazy.value.inBackground = true
                    if (Data.inApp == true) {
                        ContextCompat.startForegroundService(context, LocationService.createIntent(context))
                        context.sendKillBroadcast(true)
                    }
                    context.unbindService(serviceConnection)
                    bound = false
                    locationService = null

                }
            }
            else -> {}
        }
    }

    /**
     * Does nothing until onServiceConnected has stored a service.
     */
    fun requestLocationUpdate() {
        locationService?.requestLocationUpdate()
    }
}
