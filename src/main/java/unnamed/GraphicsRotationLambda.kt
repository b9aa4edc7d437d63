/*
 * Graphics layer block that rotates in whole 45-degree steps. The value read from progress is
 * floored first, so 2.7 becomes 2 and the rotation is 90 degrees.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import xyz.be.new_core_ui.components.button.accessCustomProgressIndicatorLambda8

class GraphicsRotationLambda(val progress: State<Float>) : Lambda<Unit>(1),
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ =
            Math.floor(accessCustomProgressIndicatorLambda8(progress).toDouble()).toFloat() * 45.0f
    }
}
