// Stand-in for CameraX's PreviewView (camera-view): the view a Preview draws into; it shows the picture the `camera` system property names (a PNG the host's camera is pointed at), else a dark surface.
package androidx.camera.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import java.io.File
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
        val picture = System.getProperty("camera")?.let { File(it).readBytes().let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) } }
        if (picture != null) background = BitmapDrawable(resources, picture) else setBackgroundColor(Color.BLACK)
    }

    enum class ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }
}
