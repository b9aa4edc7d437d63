/*
 * Supplies a composable lambda that draws a 24 by 24 dp check icon tinted with the scheme's
 * support white colour, for use as a parameterless composable slot.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme

/**
 * ContentScale.None draws the painter at its own size without scaling it to fit the 24 dp box.
 */
val EndTripSmartLogisticLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.be_ics_picon_user_interface_check24),
        contentDescription = "",
        modifier = Modifier.height(24.dp).width(24.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(BeColorScheme.supportWhite)
    )
}
