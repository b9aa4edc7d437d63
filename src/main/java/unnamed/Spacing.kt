package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The gap the car-share route lists put above their first row: a blank of the given height in dp.
 */
object Spacing {
    @Composable
    fun Space(height: Int, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }
}
