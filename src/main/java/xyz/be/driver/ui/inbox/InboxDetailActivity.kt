/*
 * Shows the detail screen for one inbox campaign, whose id arrives as an intent extra set by
 * newInstance. onCreate renders the Compose screen with the view model, watches its detail results
 * to toast on failure or a missing campaign, and asks for the detail only for a positive id. A
 * tracking event is sent from onResume through resumeAction.
 */
package xyz.be.driver.ui.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.extension.toast
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.utils.Once

class InboxDetailActivity : AppCompatActivity() {
    companion object {
        fun newInstance(
            context: Context,
            campaignId: Long,
        ) {
            val intent = Intent(context, InboxDetailActivity::class.java)
            intent.putExtra("CAMPAIGN_ID", campaignId)
            context.safeStartActivity(intent)
        }
    }

    private val viewModel: InboxViewModel by viewModel()
    private val appTracker: AppTracker by inject()
    private val campaignId: Long by lazy {
        // A missing extra yields 0, which the check in onCreate treats as no campaign, so nothing
        // is fetched.
        intent.getLongExtra("CAMPAIGN_ID", 0L)
    }

    // Handed out only once, on the first resume
    private val resumeAction: Once<() -> Unit> =
        Once {
            appTracker.trackEvent("InboxDetail")
        }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.right_in, R.anim.right_out)

        setContent {
            RideSyncTheme {
                InboxDetailScreen(viewModel)
            }
        }

        with(viewModel) {
            inboxDetailData.observe(this@InboxDetailActivity) {
                // Each emission is a request and response pair; null emissions are skipped, and
                // only the response is examined.
                it?.let { (req, res) ->
                    res.onSuccess {
                        // A successful response still counts as an error when its driverInboxKey
                        // or campaign is null.
                        if (res.getOrNull()?.driverInboxKey?.campaign == null) {
                            toast("Something went wrong. Please retry")
                        }
                    }.onFailure {
                        toast("Something went wrong. Please retry")
                    }
                }
            }

            if (campaignId > 0L) {
                fetchDriverInboxDetail(campaignId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // get() can return null, in which case nothing is tracked on this resume.
        resumeAction.get()?.invoke()
    }
}
