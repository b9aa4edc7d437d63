/*
 * Supplies an alignment that reads its horizontal bias from state on each call and is vertically
 * centred.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.BiasAlignment

class BiasAlignmentProvider(val bias: State<Float>) : () -> BiasAlignment {
    override fun invoke(): BiasAlignment {
        return BiasAlignment(bias.value, 0f)
    }
}
