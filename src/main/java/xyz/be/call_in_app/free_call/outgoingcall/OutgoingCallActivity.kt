/*
 * Runs an outgoing call screen. Once record permission is settled, it plays a ringing tone on the
 * speakerphone, shows a ripple animation and the pickup user's name, and wires the mute, speaker
 * and end buttons. A broadcast receiver reads call status parcels and closes the screen on ENDED.
 * A delayed runnable closes it anyway after the configured timeout. Ring cleanup is guarded
 * because startOutgoingCall may never run, and the floating call service is stopped shortly after
 * each resume.
 */
package xyz.be.call_in_app.free_call.outgoingcall

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import unnamed.EndCallClickListener
import unnamed.MuteClickListener2
import unnamed.SpeakerClickListener2
import xyz.be.call_in_app.R
import xyz.be.call_in_app.databinding.ActivityOutgoingCallBinding
import xyz.be.call_in_app.utils.CallRingHelper
import xyz.be.call_in_app.utils.isRecordPermissionGranted
import xyz.be.call_in_app.utils.requestRecordPermission
import xyz.be.call_in_app.utils.shouldRequestRecordPermission
import xyz.be.common.base.NotificationReceiver
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.floating.FloatingViewService
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.Data
import xyz.be.model.StringeeCallStatus
import xyz.be.model.StringeeInformation

class OutgoingCallActivity : AppCompatActivity() {
    lateinit var binding: ActivityOutgoingCallBinding

    lateinit var callRingHelper: CallRingHelper
    var audioManager: AudioManager? = null
    /**
     * Holds the auto finish post; it stays null until startOutgoingCall, so the removeCallbacks in
     * onDestroy does nothing before then.
     */
    private var handler: Handler? = null

    var isSpeakerOn = false
    var isMuted = false
    private var talkingSeconds = 0

    private class AnsweredTask : TimerTask() {
        override fun run() {}
    }

    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without a status parcel are ignored.
            val callStatusInformation = statusParser(intent) ?: return

            // Only ENDED acts; STARTED and any other status leave the screen as it is.
            when (callStatusInformation.callStatus) {
                StringeeCallStatus.STARTED.value -> Unit

                StringeeCallStatus.ENDED.value -> {
                    finishCall()
                }

                else -> Unit
            }
        }
    }

    /**
     * Also reached when record permission is refused, before callRingHelper exists, hence the
     * initialization check before stopping the ring.
     */
    fun finishCall() {
        binding.viewDriverEllipseLine.beVisible()
        binding.rippleBg.beGone()
        binding.rippleBg.stopRippleAnimation()
        if (::callRingHelper.isInitialized) {
            callRingHelper.stopRing()
        }
        finish()
    }

    fun updateSpeakerStatus(speakerOn: Boolean) {
        binding.btnSpeaker.setImageResource(
            if (speakerOn) R.drawable.ic_turn_off_speaker else R.drawable.ic_external_speaker
        )
    }

    fun updateVolumeStatus(muted: Boolean) {
        binding.btnMute.setImageResource(
            if (muted) R.drawable.ic_unmute_volume else R.drawable.ic_mute_volume
        )
    }

    private val updateIntervalMillis: Long = 1000
    private val timerHandler = Handler()

    /**
     * Formats the elapsed seconds and reposts itself every updateIntervalMillis on timerHandler,
     * so it keeps ticking until its callbacks are removed.
     */
    @SuppressLint("SetTextI18n")
    private class TalkingRunnable(private val activity: OutgoingCallActivity) : Runnable {
        override fun run() {
            activity.talkingSeconds++
            if (activity.talkingSeconds < 60) {
                if (activity.talkingSeconds < 10) {
                    activity.binding.tvStatus.text = "0:0${activity.talkingSeconds}"
                } else {
                    activity.binding.tvStatus.text = "0:${activity.talkingSeconds}"
                }
            } else {
                val minutes = (activity.talkingSeconds / 60)
                val seconds = activity.talkingSeconds % 60
                activity.binding.tvStatus.text = "$minutes:${seconds}"
            }
            activity.timerHandler.postDelayed(this, activity.updateIntervalMillis)
        }
    }

    /**
     * Runs after the timeout, then waits two more seconds on a fresh Handler before finishCall.
     * With a 30 second timeout the screen closes about 32 seconds after the call starts.
     */
    private val autoFinishRunnable = object : Runnable {
        override fun run() {
            runOnUiThread {
                // This inner post belongs to a new Handler, not to the handler field, so
                // removeCallbacks in onDestroy does not cancel it.
                Handler().postDelayed({
                    finishCall()
                }, 2000)
            }
        }
    }

    private val statusParser = StatusExtractor()

    /**
     * Returns null when the intent has no parcel under that key, which the receiver treats as
     * nothing to do.
     */
    private class StatusExtractor : (Intent) -> StringeeInformation? {
        override fun invoke(intent: Intent): StringeeInformation? {
            return intent.getParcelableExtra("notification_on_stringee_status")
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, OutgoingCallActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outgoing_call)
        binding = DataBindingUtil.setContentView<ActivityOutgoingCallBinding>(this, R.layout.activity_outgoing_call)

        // The call starts either here or from onRequestPermissionsResult once the user has
        // answered the permission request.
        if (shouldRequestRecordPermission) {
            requestRecordPermission()
        } else {
            startOutgoingCall()
        }
    }

    override fun onDestroy() {
        // The ring and the pending auto finish end with the screen.
        NotificationReceiver.unRegisterBroadCast(this, broadcastReceiver)
        // The ring and the pending auto finish end with the screen.
        handler?.removeCallbacks(autoFinishRunnable)
        if (::callRingHelper.isInitialized) {
            callRingHelper.stopRing()
        }
        super.onDestroy()
    }

    private fun startOutgoingCall() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The ringing tone and the call audio start on the loudspeaker.
        audioManager?.isSpeakerphoneOn = true

        val uri = Uri.parse("android.resource://$packageName/raw/call_ringing")
        callRingHelper = CallRingHelper(uri, false, this)
        callRingHelper.playRing()

        binding.viewDriverEllipseLine.beGone()
        binding.rippleBg.beVisible()
        binding.rippleBg.startRippleAnimation()

        // Start auto turn off ringtone
        handler = Handler()
        // Data.stringeeTimeOut is in seconds, so a value of 30 becomes a 30000 ms delay.
        handler?.postDelayed(autoFinishRunnable, TimeUnit.SECONDS.toMillis(Data.stringeeTimeOut))

        Data.driverId
        Data.customerData?.userId
        binding.tvFrom.text = Data.customerData?.pickUpInformation?.userName

        // Each click builds a new listener that receives this activity.
        binding.viewMuteVolume.setSafeOnClickListener {
            MuteClickListener2(this).invoke(it)
        }

        binding.viewSpeaker.setSafeOnClickListener {
            SpeakerClickListener2(this).invoke(it)
        }

        binding.btnEnd.setSafeOnClickListener {
            EndCallClickListener(this).invoke(it)
        }

        // The receiver is registered only after the call starts, so status broadcasts that arrive
        // while the permission prompt is open are not handled.
        NotificationReceiver.registerBroadCast(this, broadcastReceiver)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // A failure in super is only printed, so the permission check below still runs.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A refusal closes the screen, so the call never starts without record permission.
        if (isRecordPermissionGranted()) {
            startOutgoingCall()
        } else {
            finishCall()
        }
    }

    /** STOP FLOATING CALL SERVICE **/
    override fun onResume() {
        super.onResume()
        try {
            // The floating service is stopped one second after the screen resumes.
            Handler().postDelayed({
                stopService(Intent(this, FloatingViewService::class.java))
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
