/*
 * Shows a one-time code for the driver's last known location, counts down how long it stays valid,
 * and fetches a new code each time the countdown runs out. The activity calls
 * BeNowCodeViewModel.getBeNowCode and observes its code, duration and error LiveData. A new
 * duration restarts the timer, and the timer's finish calls requestBeNowCode again, so codes keep
 * refreshing while the screen is open. The screen closes on toolbar navigation or when
 * AppEventCenter delivers a has-request event.
 */
package xyz.be.driver.ui.benow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.HasRequestEventListener
import xyz.be.common.utils.CommonTimer
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityBeNowBinding
import xyz.be.driver.databinding.BeNowCodeFragmentBinding
import xyz.be.driver.gatracker.beNowEventRequest

class BeNowActivity : AppCompatActivity() {

    lateinit var uiBinding: ActivityBeNowBinding
    /**
     * Both lazies read uiBinding, so they must not be touched before onCreate assigns it; doing so
     * throws UninitializedPropertyAccessException.
     */
    private val toolbar: Toolbar by lazy { uiBinding.toolBar }
    internal val uiContent: BeNowCodeFragmentBinding by lazy { uiBinding.contentFragment }

    private val viewModel: BeNowCodeViewModel by viewModel()

    private val locationProvider: AppLocationProvider by inject()
    private val tracker: AppTracker by inject()

    /**
     * Kept so a newer duration or onDestroy can stop the running countdown.
     */
    private var countDownTimer: CommonTimer? = null

    /**
     * Held in a field so the same instance is passed to both subscribe and unsubscribe.
     */
    private val onHasRequest = object : HasRequestEventListener {
        override fun onEvent(data: Boolean) {
            finish()
        }
    }

    /**
     * With no last known location nothing is requested, and nothing here retries later.
     */
    fun requestBeNowCode() {
        locationProvider.lastLocation?.let {
            viewModel.getBeNowCode(it)
            tracker.beNowEventRequest(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBeNowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before the toolbar and uiContent lazies below are first read.
        uiBinding = binding

        toolbar.setNavigationOnClickListener {
            finish()
        }
        // Paired with the unsubscribe in onDestroy.
        AppEventCenter.subscribe(onHasRequest)

        viewModel.beNowCode.observe(this, Observer { beNowCode ->
            uiContent.tvCode.text = beNowCode
        })
        viewModel.validDuration.observe(this, Observer { duration ->
            makeCountDownCode(duration)
        })
        viewModel.error.observe(this, Observer { error ->
            uiContent.failure = error
        })
        // Runs after the observers are attached, so the placeholder and the result reach the
        // views.
        requestBeNowCode()
    }

    // Restarts the countdown for a code that stays valid for the given number of seconds.
    internal fun makeCountDownCode(duration: Int) {
        // Stopping the old timer keeps two countdowns from both firing finish and requesting
        // twice.
        countDownTimer?.stopTimer()
        // For a duration of 30 the timer runs 30000 ms in 1000 ms steps, and a tick with 29500 ms
        // left shows 29.
        countDownTimer = CommonTimer(1000L, duration * 1000L)
            .tick { millisUntilFinished -> setCountDownText((millisUntilFinished / 1000).toInt()) }
            .finish { requestBeNowCode() }
        countDownTimer?.startTimer()
    }

    internal fun setCountDownText(count: Int) {
        uiContent.tvCount.text = getString(R.string.be_now_code_count, count)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventCenter.unsubscribe(onHasRequest)
        // Stops the timer so its finish cannot request a new code after the screen is gone.
        countDownTimer?.stopTimer()
    }

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, BeNowActivity::class.java))
        }
    }
}
