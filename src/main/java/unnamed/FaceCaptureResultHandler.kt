/*
 * Handles the outcome of a face capture. SDK error codes 3 and 4 stop handling early, and code 4
 * also opens the app settings. A capture that is not live or has no image goes straight to the
 * power view model, which gets the error details, and the SDK user session ends. Otherwise the
 * selfie is sent for a face match against a stored driver photo, and FaceMatchCallback receives
 * the reply. When no context or photo directory is available, a reset broadcast is sent instead.
 */
package unnamed

import co.hyperverge.hypersnapsdk.HyperSnapSDK
import co.hyperverge.hypersnapsdk.listeners.FaceCaptureCompletionHandler
import co.hyperverge.hypersnapsdk.network.HVNetworkHelper
import co.hyperverge.hypersnapsdk.objects.HVError
import co.hyperverge.hypersnapsdk.objects.HVResponse
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import java.io.File
import java.io.Serializable
import org.json.JSONObject
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.utils.Log
import xyz.be.common.utils.openAppSetting
import xyz.be.driver.ui.power.PowerDialogFragment

class FaceCaptureResultHandler(val fragment: PowerDialogFragment) : FaceCaptureCompletionHandler,
    Serializable {
    override fun onResult(e: HVError?, response: HVResponse) {
        // Without an SDK error these stay 0 and empty, so a failure report then carries only the
        // API result.
        var errorCode = 0
        var errorMsg = ""
        if (e != null) {
            Log.e("HVP error capture code", e.errorCode.toString())
            Log.e("HVP error capture msg", e.errorMessage)
            errorCode = e.errorCode
            when (errorCode) {
                3 -> return
                4 -> {
                    (fragment.context ?: return).openAppSetting()
                    return
                }
            }
            errorMsg = e.errorMessage


        } else {
            if (response.action == "pass" || response.action == "manualReview") {
            } else if (response.action == "fail") {
            }
        }
        val apiResult = response.apiResult
        Log.e("HVP-result-capture", apiResult.toString())
        response.apiHeaders

        // the capture passes only when the API reports a live face
        val isPassed = apiResult?.optJSONObject("result")
            ?.optJSONObject("liveFace")
            ?.optString("value", "no") == "yes"

        // Loading is switched on before either branch, and nothing in this handler switches it
        // off.
        fragment.powerViewModel.showLoading(true)
        val selfieUri = response.imageURI
        // A capture that passed liveness but has a blank image URI is still reported as a failure.
        if (!isPassed || selfieUri.isBlank()) {
            val imageUri = response.imageURI
            val apiResultText = apiResult?.toString()
            HyperSnapSDK.endUserSession()
            fragment.powerViewModel.uploadFaceRecognizeResult(
                null,
                imageUri,
                errorCode,
                errorMsg,
                apiResultText
            )
            return
        }
        // match the selfie against the stored driver photo
        val data = JSONObject()
        val headers = JSONObject()

        val faceMatchCallback = FaceMatchCallback(
            fragment,
            selfieUri
        )

        fragment.context?.let { context ->
            var file: File?
            ContextWrapper(context).getDir("profile", Context.MODE_PRIVATE).also {
                // If the directory can neither be found nor created, file stays null and the match
                // call is skipped.
                if (it.exists() || (it.mkdirs())) {
                    // For example, driver id 42 gives driver_42.png inside the private profile
                    // directory.
                    file = File(it, "driver_${fragment.userInfo.value.driverId}.png")
                } else {
                    file = null
                }
            }.let {
                file?.let { photo ->
                    HVNetworkHelper.makeFaceMatchCall(
                        fragment.context,
                        (System.getProperty("be.backend.url") ?: "https://apac.faceid.belrabex.co/") + "v1/photo/verifyPair",
                        selfieUri,
                        Uri.fromFile(photo).path,
                        data,
                        headers,
                        faceMatchCallback
                    )
                    // Returning here leaves the reset broadcast below for the cases where no match
                    // call was made.
                    return
                }
            }
        }
        fragment.activity?.sendResetBroadcast()
    }

}
