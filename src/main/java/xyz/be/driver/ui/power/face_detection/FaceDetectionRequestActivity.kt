/*
 * Shows a Compose prompt asking the driver to start face detection and reports the choice to the
 * caller as an activity result. Start returns RESULT_OK. Close and skip return RESULT_CANCELED
 * with an empty extras bundle. The hidden callback finishes without setting a result. A
 * start-detection analytics event is sent from onResume through a Once wrapper.
 */
package xyz.be.driver.ui.power.face_detection

import xyz.be.driver.ui.power.face_detection.ui.FaceDetectionRequestUI
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.gatracker.selectStartFaceDetection
import xyz.be.utils.Once

class FaceDetectionRequestActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, FaceDetectionRequestActivity::class.java)
        }
    }

    private val appTracker: AppTracker by inject()

    /**
     * Run through get() on each resume; the call is skipped whenever get() yields null.
     */
    private val resumeAction = Once({
        appTracker.selectStartFaceDetection()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FaceDetectionRequestUI(
                onCloseScreen = ::onCloseScreen,
                onStart = ::onOpenFaceDetection,
                onSkip = ::onSkipFaceDetection,
                onRequestHidden = ::onHiddenFaceDetection
            )
        }
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    internal fun onCloseScreen() {
        setResult(RESULT_CANCELED, Intent().apply { putExtras(Bundle()) })
        finish()
    }

    internal fun onOpenFaceDetection() {
        setResult(RESULT_OK, Intent().apply { Bundle() })
        finish()
    }

    internal fun onSkipFaceDetection() {
        setResult(RESULT_CANCELED, Intent().apply { putExtras(Bundle()) })
        finish()
    }

    /**
     * No result is set here, so the caller receives RESULT_CANCELED, the Activity default.
     */
    private fun onHiddenFaceDetection() {
        finish()
    }
}
