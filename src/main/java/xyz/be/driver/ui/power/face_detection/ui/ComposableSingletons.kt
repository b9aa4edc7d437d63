/*
 * Holds a single composable lambda that draws a camera icon badge and is reused by every caller.
 */
package xyz.be.driver.ui.power.face_detection.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme

/**
 * Each composable is created once as a field of this object, so every caller shares the same
 * lambda instance. The 56dp size is applied before the background, so the yellow rounded fill
 * covers the whole square, while ContentScale.None keeps the icon at its own size, centered inside
 * it.
 */
internal object ComposableSingletons {
    // Иконка камеры на жёлтом фоне со скруглёнными углами
    val cameraIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.be_ics_picon_user_interface_camera24),
            contentDescription = "",
            contentScale = ContentScale.None,
            modifier = Modifier
                    .size(56.dp)
                    .background(
                        color = BeColorScheme.primaryYellow500,
                        shape = RoundedCornerShape(6.dp)
                    )
        )
    }
}
