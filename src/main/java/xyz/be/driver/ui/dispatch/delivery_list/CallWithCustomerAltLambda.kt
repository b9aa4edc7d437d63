/*
 * Draws a fixed, non-interactive label: a tinted phone icon centered above the localized
 * call-with-customer text, stacked in a Column. It takes no parameters, so its content and styling
 * come only from the resources and design tokens it reads.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun CallWithCustomerAltLambda(
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before width and height, so the 24dp square sits inside it, giving a 56dp
        // by 28dp footprint; ContentScale.None draws the drawable unscaled.
        Image(
            painter = painterResource(R.drawable.be_ics_picon_user_interface_phone24),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp
                )
                .width(24.dp)
                .height(24.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
        )
        // The 4dp bottom padding matches the icon's 4dp top padding, so the pair is evenly spaced
        // within the centered Column.
        Text(
            text = stringResource(R.string.normal_call_with_customer),
            modifier = androidx.compose.ui.Modifier
                .padding(
                    bottom = 4.dp
                ),
            color = BeColorUsage.textDefault,
            style = BeTypography.bodySmallRegular
        )
    }
}
