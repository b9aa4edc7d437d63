// Stand-in for CameraX's PreviewView (camera-view): the view a Preview draws into; the stand-in camera delivers no frames, so it shows a dark surface.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var scaleType: ScaleType = ScaleType.FILL_CENTER
    var implementationMode: ImplementationMode = ImplementationMode.PERFORMANCE

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { }

    init {
        setBackgroundColor(Color.BLACK)
    }

    enum class ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }
}
