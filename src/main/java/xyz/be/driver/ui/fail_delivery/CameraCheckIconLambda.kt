/*
 * Draws the camera-check drawable as a 24 dp icon, centred in a box with 12 dp padding on every
 * side, so the box measures 48 dp across.
 */
package xyz.be.driver.ui.fail_delivery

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

@Composable
fun CameraCheckIconLambda() {
    Box(
        Modifier
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = getPainterResource(R.drawable.be_ics_picon_user_interface_camera_check24),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
        )
    }
}
