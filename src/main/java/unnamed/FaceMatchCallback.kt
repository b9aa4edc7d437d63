package unnamed

import android.database.sqlite.SQLiteDatabase
import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.listeners.APICompletionCallback
import co.belrabex.hypersnapsdk.objects.HVError
import co.belrabex.hypersnapsdk.objects.HVResponse
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import xyz.be.common.utils.Log
import xyz.be.driver.ui.power.PowerDialogFragment
import xyz.be.model.FaceRecognizeResult

// The two captured values mean different things depending on which interface method is called.
class FaceMatchCallback(
    private val target: Any?,
    private val argument: Any?,
) : SQLiteEventStore.a_2<SQLiteDatabase, Boolean>, ListenerSet.Event<AnalyticsListener>, APICompletionCallback {
    // Tells whether any event is still stored for the transport context.
    override fun apply(database: SQLiteDatabase): Boolean {
        // Here target is the store and argument the transport context; other types throw
        // ClassCastException.
        val store = target as SQLiteEventStore
        val transportContext = argument as TransportContext
        // A null context id returns false without running the query.
        val contextId = SQLiteEventStore.b(database, transportContext) ?: return false
        val cursor = store.a().rawQuery(
            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
            arrayOf(contextId.toString()),
        )
        // One row is enough to answer true; the cursor is closed even if moveToNext throws.
        try {
            return cursor.moveToNext()
        } finally {
            cursor.close()
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = target as AnalyticsListener.EventTime
        val videoSize = argument as VideoSize
        // Both overloads are called, so listeners overriding either form receive the same size
        // change.
        listener.onVideoSizeChanged(eventTime, videoSize)
        listener.onVideoSizeChanged(
            eventTime,
            videoSize.width,
            videoSize.height,
            videoSize.unappliedRotationDegrees,
            videoSize.pixelWidthHeightRatio,
        )
    }

    override fun onResult(error: HVError?, response: HVResponse?) {
        val fragment = target as PowerDialogFragment
        val filePath = argument as String
        if (error == null && response != null) {
            val result = response.apiResult
            Log.e("HVP-result-face", result.toString())
            val resultJson = result?.getJSONObject("result")
            // Missing fields fall back: empty request id, match 0 unless the value is exactly
            // "yes", scores 0.
            val faceModel = FaceRecognizeResult(
                result?.optString("requestId") ?: "",
                if (resultJson?.optString("match") == "yes") 1 else 0,
                resultJson?.optInt("match_score", 0) ?: 0,
                resultJson?.optInt("conf", 0) ?: 0,
                filePath,
            )
            Log.e("FACE-model", faceModel.toString())
            val uri = faceModel.uri
            val jsonResponse = response.apiResult?.toString()
            // The SDK session is ended on both branches before the result goes to the view model.
            HyperSnapSDK.endUserSession()
            fragment.powerViewModel.uploadFaceRecognizeResult(faceModel, uri, 0, null, jsonResponse)
        } else {
            Log.e("HVP error match face", error!!.errorMessage)
            val message = error.errorMessage
            val jsonResponse = response?.apiResult?.toString()
            HyperSnapSDK.endUserSession()
            // On failure the model is null and only the file path, message and raw response are
            // sent.
            fragment.powerViewModel.uploadFaceRecognizeResult(null, filePath, 0, message, jsonResponse)
        }
    }
}
