/*
 * Receives the face-match result from the HyperSnap SDK and forwards it to the fragment's view
 * model for upload. On success it turns the API JSON into a FaceRecognizeResult; on error it sends
 * the file path with the error message instead. Both paths end the SDK user session before
 * uploading and pass the raw JSON when there is one.
 */
package unnamed

import co.hyperverge.hypersnapsdk.HyperSnapSDK
import co.hyperverge.hypersnapsdk.listeners.APICompletionCallback
import co.hyperverge.hypersnapsdk.objects.HVError
import co.hyperverge.hypersnapsdk.objects.HVResponse
import xyz.be.common.utils.Log
import xyz.be.driver.ui.power.PowerDialogFragment
import xyz.be.model.FaceRecognizeResult

class FaceMatchCallback(
    private val fragment: PowerDialogFragment,
    private val filePath: String,
) : APICompletionCallback {

    override fun onResult(error: HVError?, response: HVResponse?) {
        if (error == null && response != null) {
            val result = response.apiResult
            Log.e("HVP-result-face", result.toString())
            val resultJson = result?.getJSONObject("result")
            // Match becomes 1 only for the string "yes" and 0 otherwise; a missing request id
            // gives "" and missing scores give 0.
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
            HyperSnapSDK.endUserSession()
            fragment.powerViewModel.uploadFaceRecognizeResult(faceModel, uri, 0, null, jsonResponse)
        } else {
            Log.e("HVP error match face", error!!.errorMessage)
            val message = error.errorMessage
            val jsonResponse = response?.apiResult?.toString()
            HyperSnapSDK.endUserSession()
            fragment.powerViewModel.uploadFaceRecognizeResult(null, filePath, 0, message, jsonResponse)
        }
    }
}
