/*
 * Shows the image at the given URL in a 72 by 72 dp square, loaded asynchronously through Coil and
 * cropped to fill the square.
 */
package xyz.be.driver.ui.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

@Composable
fun AvatarImageContent(imageUrl: String) {
    // rememberAsyncImagePainter keeps one painter across recompositions, so the image is not
    // loaded again each time.
    val painter = rememberAsyncImagePainter(model = imageUrl)
    Image(
        painter = painter,
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .height(72.dp)
            .width(72.dp)
    )
}
