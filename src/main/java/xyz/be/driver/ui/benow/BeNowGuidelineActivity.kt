/*
 * Shows the BeNow guideline pager in Compose at full screen brightness. It moves on to the BeNow
 * screen when the user taps next, closes on page 1, or does not swipe within 20 seconds. An
 * incoming request event or matching event closes it outright. The pending timer and both event
 * subscriptions last from onCreate to onDestroy.
 */
package xyz.be.driver.ui.benow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.BeNowMatchingListener
import xyz.be.common.base.HasRequestEventListener
import xyz.be.core.AppNavigator
import xyz.be.model.BeNowMatchingInfo

/**
 * Activity showing the BeNow guideline pages.
 */
class BeNowGuidelineActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BeNowGuidelineActivity::class.java))
        }
    }

    private val viewModel by viewModel<BeNowCodeViewModel>()
    private val navigator by inject<AppNavigator>()
    /**
     * Starts true and is cleared by the first manual swipe, which cancels the timed jump to the
     * BeNow screen.
     */
    private var pagerSwiped = true
    private val handler = Handler(Looper.getMainLooper())

    private val hasRequestListener = object : HasRequestEventListener {
        override fun onEvent(data: Boolean) {
            finish()
        }
    }

    private val matchingListener = object : BeNowMatchingListener {
        override fun onEvent(data: BeNowMatchingInfo) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets brightness to 1f, the maximum, and writes the attributes back so the window applies
        // the change.
        window?.attributes?.apply {
            screenBrightness = 1f
            window?.attributes = this
        }
        setContent {
            BeNowGuidelineUI(
                autoSwipeState = remember { mutableStateOf(false) },
                onCloseClickListener = { onCloseClickListener() },
                onManualSwipeListener = { onSwipePager(it) },
                onPageChangedListener = { onUpdateCurrentPage(it) },
                onNextClickListener = { openBeNowScreen() }
            )
        }
        AppEventCenter.subscribe(hasRequestListener)
        AppEventCenter.subscribe(matchingListener)

        // 20000 ms is 20 seconds; if no manual swipe happened by then, the guideline is skipped
        // and the BeNow screen opens.
        handler.postDelayed({
            if (pagerSwiped) openBeNowScreen()
        }, 20000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending timer so it cannot open the BeNow screen after this activity is gone.
        handler.removeCallbacksAndMessages(null)
        AppEventCenter.unsubscribe(hasRequestListener)
        AppEventCenter.unsubscribe(matchingListener)
    }

    private fun onCloseClickListener() {
        // Closing while on page 1 still opens the BeNow screen; on any other page it just
        // finishes.
        if (viewModel.currentPage.value == 1) {
            navigator.toBeNowScreen(this)
        }
        finish()
    }

    private fun onSwipePager(swiped: Boolean) {
        if (swiped) {
            pagerSwiped = false
        }
    }

    private fun onUpdateCurrentPage(page: Int) {
        viewModel.updateCurrentPage(page)
    }

    private fun openBeNowScreen() {
        navigator.toBeNowScreen(this)
        finish()
    }
}
