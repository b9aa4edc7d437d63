/*
 * Both functions ignore the config and property and return obj unchanged, including null;
 * passThrough only calls passThroughDelegate.
 */
package unnamed

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

object VectorPassThrough {
    @JvmStatic
    fun passThroughDelegate(vectorConfig: VectorConfig?, vectorProperty: VectorProperty<*>, obj: Any?): Any? = obj

    @JvmStatic
    fun passThrough(vectorConfig: VectorConfig?, vectorProperty: VectorProperty<*>, obj: Any?): Any? =
        passThroughDelegate(vectorConfig, vectorProperty, obj)
}
