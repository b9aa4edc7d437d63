/*
 * Runs a location service that takes fused-provider locations and hands each one to a background
 * handler thread, which passes it to LocationUpdateManager and then re-checks the request
 * settings. Locations from the update callback and from the last-known-location query both go
 * through onSendNewLocation, which wraps them in a Bundle message for LocationHandler. When
 * LocationUpdateInfoManager reports a new interval or priority, the handler removes the update
 * request and registers it again. onCreate must run first, because it sets up the handler thread,
 * the client, the callback and the notification manager that the other paths use.
 */
package xyz.be.locationService

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import org.koin.core.KoinComponent
import org.koin.core.inject

import xyz.be.common.extension.sendKillBroadcast
import xyz.be.common.notification.NotificationHelper
import xyz.be.common.utils.Log
import xyz.be.locationService.gps.GpsDistanceCalculator
import xyz.be.locationService.manager.LocationUpdateInfoManager
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.Data
import xyz.be.repository.AutosRepository
import xyz.be.repository.LocationServiceRepository
import xyz.be.share.CommonSharedPref
import xyz.be.share.ServiceSharedPref

private const val KEY_LOCATION_MESSAGE = "KEY_LOCATION_MESSAGE"

class LocationService : Service(), KoinComponent {
  private val commonSharedPref: CommonSharedPref by inject()
  private val serviceSharedPref: ServiceSharedPref by inject()
  private val locationServiceRepository: LocationServiceRepository by inject()
  private val autosRepository: AutosRepository by inject()
  private val gpsDistanceCalculator: GpsDistanceCalculator by inject()

  private val locationUpdateInfoManager = LocationUpdateInfoManager()
  private lateinit var locationCallback: LocationCallback
  private var fusedLocationClient: FusedLocationProviderClient? = null
  private lateinit var binder: LocalBinder
  /**
   * Read when the instance is constructed, so the injected serviceSharedPref is resolved at that
   * point; onCreate then replaces the value with the manager's value if the two differ.
   */
  private var locationUpdateInterval = serviceSharedPref.normalUpdateInterval
  private var locationRequestPriority = LocationRequest.PRIORITY_HIGH_ACCURACY
  private lateinit var mNotificationManager: NotificationManager
  private var handler: LocationHandler? = null

  inner class LocalBinder: Binder() {
    val service: LocationService
      get() = this@LocationService
  }

  companion object {
    var DRIVER_UPDATE_SERVICE_NOTIFICATION_ID = 1818

    fun createIntent(context: Context): Intent {
      return Intent(context, LocationService::class.java)
    }
  }

  /**
   * interval and fastestInterval are equal, so updates do not arrive faster than requested;
   * maxWaitTime allows batching, e.g. an interval of 10000 ms gives 15000 ms.
   */
  private fun createLocationRequest(): LocationRequest {
    Log.i("LocationService", "Location request changed $locationUpdateInterval - $locationRequestPriority")
    val locationRequest = LocationRequest.create().apply {
      interval = locationUpdateInterval
      fastestInterval = locationUpdateInterval
      priority = locationRequestPriority
      maxWaitTime = (locationUpdateInterval * 1.5).toLong()
    }
    return locationRequest
  }

  /**
   * The location may be null and is passed on as it is; nothing is sent while handler is null,
   * i.e. before onCreate or after onDestroy.
   */
  private fun onSendNewLocation(location: Location?) {
    handler?.apply {
      val message = obtainMessage()
      val bundle = Bundle().apply {
        putParcelable(KEY_LOCATION_MESSAGE, location)
      }
      message.data = bundle
      sendMessage(message)
    }
  }

  /**
   * Every message ends up in onNewLocation, including the one posted by onStartCommand, which
   * carries no location and so yields null.
   */
  inner class LocationHandler(looper: Looper): Handler(looper) {
    override fun handleMessage(msg: Message) {
      try {
        val bundle = msg.data
        (bundle.getParcelable(KEY_LOCATION_MESSAGE) as Location?).let { location ->
          LocationUpdateManager.onNewLocation(
            this@LocationService,
            location,
            serviceSharedPref,
            commonSharedPref,
            gpsDistanceCalculator,
            locationServiceRepository,
            autosRepository
          )
        }
        // onCreate has already synced the parameters, so this registers updates only after the
        // manager's interval or priority changes; requestLocationUpdate is the other way to
        // register them.
        if (updateRequestParameters()) createLocationUpdateRequest()
        GCMHeartbeatRefresher.refreshGCMHeartbeat(this@LocationService, serviceSharedPref)
      } catch (e: InterruptedException) {
        // Restores the interrupt flag so that later code on this thread can see it.
        Thread.currentThread().interrupt()
      }
    }
  }


  private fun requestLastLocation() {
    try {
      // Only a successful, non-null cached location is forwarded; a SecurityException here means
      // the location permission is not granted.
      fusedLocationClient?.lastLocation?.addOnCompleteListener(object : OnCompleteListener<Location> {
        override fun onComplete(task: Task<Location>) {
          if (task.isSuccessful && task.result != null) {
            onSendNewLocation(task.result)
          }
        }

      })
    } catch (e: SecurityException) {
      e.printStackTrace()
    }
  }

  /**
   * Copies both values from the manager and returns true if either one differed, e.g. a stored
   * 10000 and a new 5000 gives true.
   */
  private fun updateRequestParameters(): Boolean {
    var changed = false
    val newInterval = locationUpdateInfoManager.locationUpdateInterval
    if (locationUpdateInterval != newInterval) {
      changed = true
      locationUpdateInterval = newInterval
    }
    val newRequestPriority = locationUpdateInfoManager.locationRequestPriority
    if (locationRequestPriority != newRequestPriority){
      locationRequestPriority = newRequestPriority

      changed = true
    }
    return changed
  }

  private fun createLocationUpdateRequest() {
    try {
      // Removes the callback first so that the new request, with the current interval and
      // priority, takes the place of the old one.
      fusedLocationClient?.removeLocationUpdates(locationCallback)
      // Callbacks are delivered on the calling thread's looper, which is the background thread
      // when this is called from LocationHandler.
      fusedLocationClient?.requestLocationUpdates(createLocationRequest(), locationCallback,
              Looper.myLooper())
    } catch (e: SecurityException) {
      e.printStackTrace()
    }
  }

  // Below Oreo, or when the service notification is showing, leave the foreground state and stop
  private fun stopForegroundIfNoNotifications() {
    val stopSelfAndForeground = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mNotificationManager.activeNotifications?.any { it.id == DRIVER_UPDATE_SERVICE_NOTIFICATION_ID } == true
    } else true
    if (stopSelfAndForeground) {
      stopForeground(true)
      stopSelf()
    }
  }

  override fun onBind(intent: Intent?): IBinder? {
    Log.i("LocationService", "onBind")
    sendKillBroadcast(false)

    stopForegroundIfNoNotifications()
    // Creates the binder lazily and only once, so every bind returns the same LocalBinder.
    synchronized (this) {
      if (!this@LocationService::binder.isInitialized) {
        binder = LocalBinder()
      }
    }
    return binder
  }

  override fun onCreate() {
    super.onCreate()
    Log.i("LocationService", "onCreate")
    // The looper of this thread serves LocationHandler and also the location callbacks registered
    // from it.
    HandlerThread("LocationServiceThreadHandler", Process.THREAD_PRIORITY_BACKGROUND).apply {
      start()
      handler = LocationHandler(looper)
    }

    // The return value is ignored because no update request is registered yet.
    updateRequestParameters()

    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    locationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult?) {
        Log.i("LocationService", "locationCallback new location")
        onSendNewLocation(locationResult?.lastLocation)
      }
    }
    mNotificationManager = xyz.be.common.notification.notificationManager(this)
    // This must follow the handler setup, since its result is posted to the handler.
    requestLastLocation()
  }

  override fun onDestroy() {
    Log.i("LocationService", "onDestroy")
    try {
      fusedLocationClient?.removeLocationUpdates(locationCallback)
    } catch (e: SecurityException) {
      e.printStackTrace()
    }
    // quitSafely lets messages that are already due finish; clearing handler afterwards makes
    // later locations get dropped.
    handler?.looper?.quitSafely()
    handler = null
    super.onDestroy()
  }

  override fun onRebind(intent: Intent?) {
    Log.i("LocationService", "onRebind")
    sendKillBroadcast(false)
    stopForegroundIfNoNotifications()
    super.onRebind(intent)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Log.i("LocationService", "onStartCommand")
    sendKillBroadcast(false)

    // START FOREGROUND > ANDROID SDK >= OREO (ANDROID 8)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationMessageId = if (Data.driverOnline) {
        R.string.service_online_notification_message
      } else {
        R.string.service_offline_notification_message
      }
      NotificationHelper.createNotificationForService(
        this,
        getString(R.string.service_notification_title),
        getString(notificationMessageId)
      ).apply {
        // Posts the notification under the same id that stopForegroundIfNoNotifications later
        // searches for.
        mNotificationManager.notify(DRIVER_UPDATE_SERVICE_NOTIFICATION_ID, this)
        startForeground(DRIVER_UPDATE_SERVICE_NOTIFICATION_ID, this)
      }
    }

    // Queues a message without a location, so each start triggers onNewLocation with null and a
    // check of the parameters.
    handler?.let { handler ->
      val msg = handler.obtainMessage()
      msg.arg1 = startId
      handler.sendMessage(msg)
    }

    // The system does not recreate the service after killing it unless a new start request
    // arrives.
    return Service.START_NOT_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    Log.i("LocationService", "onTaskRemoved")
    Log.i("LocationService", "removeLocationUpdates")
    try {
      // Updates stay off after this until requestLocationUpdate is called or the parameters
      // change.
      fusedLocationClient?.removeLocationUpdates(locationCallback)
    } catch (e: SecurityException) {
      e.printStackTrace()
    }
    stopForegroundIfNoNotifications()
  }

  override fun onUnbind(intent: Intent?): Boolean {
    Log.i("LocationService", "onUnbind")
    // Returning true makes the system call onRebind when clients bind again.
    return true
  }

  /**
   * Forwards the last known location and registers updates with the current parameters, on the
   * caller's looper.
   */
  public fun requestLocationUpdate() {
    requestLastLocation()
    createLocationUpdateRequest()
  }
}
