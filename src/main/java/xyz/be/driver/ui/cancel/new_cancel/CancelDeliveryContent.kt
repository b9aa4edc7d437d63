/*
 * Provides one composable lambda that draws a fixed drawable icon; because it is held in an
 * object's val, every caller gets the same lambda, created once.
 */
package xyz.be.driver.ui.cancel.new_cancel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.common.getPainterResource

internal object CancelDeliveryContent {
    // 24dp camera-check icon, centred inside a 12dp padded box.
    val instance: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Explicit width and height size the image to 24dp whatever the drawable's own size,
            // so with 12dp padding on each side the box measures 48dp square unless its parent
            // constrains it.
            Image(
                painter = getPainterResource(R.drawable.be_ics_picon_user_interface_camera_check24),
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(24.dp)
            )
        }
    }
}
