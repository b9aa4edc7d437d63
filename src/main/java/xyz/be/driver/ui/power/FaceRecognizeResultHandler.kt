/*
 * Callback that receives whether a new face was registered. A new face sets faceType 2 and reports
 * the recognition result. Otherwise it sets faceType 1 and forces online with the pass flag.
 */
package xyz.be.driver.ui.power

import xyz.be.model.FaceRecognize

class FaceRecognizeResultHandler(
    private val fragment: PowerDialogFragment,
    private val recognize: FaceRecognize
) : (Boolean) -> Unit {
    override fun invoke(newFace: Boolean) {
        newFaceRegistered(recognize.isPassed, newFace)
    }

    private fun newFaceRegistered(isPassed: Boolean, newFace: Boolean) {
        if (newFace) {
            fragment.commonSharedPref.faceType = 2
            fragment.powerViewModel.reportFaceRecognize(recognize.checkingId.toString(), isPassed)
        } else {
            fragment.commonSharedPref.faceType = 1
            fragment.forceOnlineAfterFaceRecognize(isPassed)
        }
    }
}
