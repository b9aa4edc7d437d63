/*
 * Factory that ignores the Context it is passed and returns the same preview view on every call,
 * after setting full width, content-wrapping height and COMPATIBLE mode.
 */
package xyz.be.driver.ui.power.face_detection.ui

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView

class PreviewViewFactory(
    private val previewView: PreviewView
) : (Context) -> PreviewView {
    override fun invoke(context: Context): PreviewView {
        previewView.apply {
            scaleType = scaleType
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // COMPATIBLE mode renders the preview through a TextureView.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
        return previewView
    }
}
