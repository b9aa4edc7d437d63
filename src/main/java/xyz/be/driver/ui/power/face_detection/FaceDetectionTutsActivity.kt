/*
 * Shows a slide-up Compose tutorial before face detection and passes the caller's detection
 * settings on when the driver confirms. newIntent stores a note, an Android kit flag and a limit
 * as extras. On confirm, onOpenFaceDetection reads them back, builds an EnableAccountModel and
 * broadcasts it through AppEventCenter, then finishes with RESULT_OK. Closing instead logs a back
 * event and finishes with RESULT_CANCELED. A screen-view event is sent on resume through a Once
 * wrapper.
 */
package xyz.be.driver.ui.power.face_detection

import xyz.be.driver.ui.power.face_detection.ui.FaceDetectionTutsUI
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import xyz.be.common.base.AppEventCenter
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.gatracker.faceDetectionScreen
import xyz.be.driver.gatracker.selectBackOnFaceDetectionScreen
import xyz.be.driver.gatracker.selectStartFaceDetection
import xyz.be.model.EnableAccountModel
import xyz.be.utils.Once

class FaceDetectionTutsActivity : AppCompatActivity() {

    companion object {
        /**
         * These extra keys are shared by newIntent and onOpenFaceDetection; renaming only one side
         * would make the reads fall back to their defaults.
         */
        private const val KEY_FACE_DETECTION_NOTE = "face_detection_note"
        private const val KEY_FACE_DETECTION_USE_ANDROID_KIT = "face_detection_use_android_kit"
        private const val KEY_FACE_DETECTION_LIMIT_ANDROID_KIT = "face_detection_limit_android_kit"

        fun newIntent(context: Context,
                      note: String,
                      useAndroidKit: Boolean,
                      limitAndroidKit: Int): Intent {
            val intent = Intent(context, FaceDetectionTutsActivity::class.java)
            intent.putExtra(KEY_FACE_DETECTION_NOTE, note)
            intent.putExtra(KEY_FACE_DETECTION_USE_ANDROID_KIT, useAndroidKit)
            intent.putExtra(KEY_FACE_DETECTION_LIMIT_ANDROID_KIT, limitAndroidKit)
            return intent
        }
    }

    private val appTracker: AppTracker by inject()
    /**
     * Logged from onResume through get(); skipped when get() yields null.
     */
    private val resumeAction = Once({
        appTracker.faceDetectionScreen()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same slide-up animation is given as both the enter and the exit transition.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            FaceDetectionTutsUI(
                onCloseClickListener = ::onCloseScreen,
                onConfirmClickListener = ::onOpenFaceDetection
            )
        }
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}

    internal fun onCloseScreen() {
        appTracker.selectBackOnFaceDetectionScreen()
        setResult(RESULT_CANCELED, Intent().apply { putExtras(Bundle()) })
        finish()
    }

    // Passes the face detection settings from the launch intent on to the listeners.
    internal fun onOpenFaceDetection() {
        appTracker.selectStartFaceDetection()
        setResult(RESULT_OK, Intent().apply { putExtras(Bundle()) })
        // Missing extras default to an empty note, false and 0.
        val note = intent.getStringExtra(KEY_FACE_DETECTION_NOTE) ?: ""
        val useAndroidKit = intent.getBooleanExtra(KEY_FACE_DETECTION_USE_ANDROID_KIT, false)
        val limitAndroidKit = intent.getIntExtra(KEY_FACE_DETECTION_LIMIT_ANDROID_KIT, 0)
        // Only the note and the two kit values come from the intent; the other fields are fixed at
        // 0, empty strings and an empty list.
        val model = EnableAccountModel(0, "", "", "", note, emptyList(), useAndroidKit, limitAndroidKit)
        AppEventCenter.sendStartFaceDetectionEventListener(model)
        finish()
    }
}
