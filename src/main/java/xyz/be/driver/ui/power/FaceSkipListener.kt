/*
 * Skip callback: sets faceType 1 and forces online as a passed recognition.
 */
package xyz.be.driver.ui.power

import android.app.Dialog

class FaceSkipListener(private val dialogFragment:PowerDialogFragment) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        with(dialogFragment){
            commonSharedPref.faceType = 1
            forceOnlineAfterFaceRecognize(true)
        }

    }
}
