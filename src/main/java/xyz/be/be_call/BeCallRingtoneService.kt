/*
 * Plays the incoming-call alert as a separate started service. Each start vibrates with a
 * repeating pattern when the device has a vibrator, turns the speakerphone on and plays the
 * default ringtone. onDestroy undoes all three. The companion's start and stop check the
 * running-service list first, so repeated calls neither stack a second ringtone nor try to stop a
 * service that is not running.
 */
package xyz.be.be_call

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import unnamed.VibrationEffects

class BeCallRingtoneService : Service() {

    @Suppress("PrivatePropertyName")
    private val vibrationPattern =
        longArrayOf(0, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900)

    private var ringtone: Ringtone? = null
    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null

    /**
     * Errors in the audio setup are printed and do not stop the vibration already started;
     * START_NOT_STICKY keeps the system from restarting the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        vibrator = (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.also { vibrator ->
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffects.createWaveform(vibrationPattern))
                } else {
                    vibrator.vibrate(vibrationPattern, 1)
                }
            }
        }
        try {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.isSpeakerphoneOn = true

            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            if (ringtone != null) {
                ringtone?.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Turns the speakerphone back off and clears the references, so a later start begins fresh.
     */
    override fun onDestroy() {
        audioManager?.isSpeakerphoneOn = false
        ringtone?.stop()
        vibrator?.cancel()
        vibrator = null
        ringtone = null
        super.onDestroy()
    }

    companion object {
        fun isServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (BeCallRingtoneService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }
        /**
         * Skips startService when the service is already running, since a second onStartCommand
         * would start another ringtone and overwrite the reference that onDestroy stops.
         */
        fun start(context: Context) {
            if (!isServiceRunning(context)) {
                val intent = Intent(context, BeCallRingtoneService::class.java)
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeCallRingtoneService::class.java)
                context.stopService(intent)
            }
        }
    }
}
