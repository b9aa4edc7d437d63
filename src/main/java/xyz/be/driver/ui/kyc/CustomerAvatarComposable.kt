/*
 * Draws the default guest avatar drawable in a fixed 72 by 72 dp box, cropping the image to fill
 * it instead of fitting it inside.
 */
package xyz.be.driver.ui.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R

@Composable
fun CustomerAvatarComposable() {
    Image(
        painter = painterResource(id = R.drawable.ic_avatar_default_guest),
        contentScale = ContentScale.Crop,
        contentDescription = "",
        modifier = Modifier
            .width(72.dp)
            .height(72.dp)

    )
}
