/*
 * Draws the fallback for a failed Coil image load: a neutral50 background fills the avatar slot,
 * with a 24 dp logo icon tinted iconSub and centred on it. The error state passed in is never
 * read, so every failure looks the same.
 */
package xyz.be.new_core_ui.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage

internal object AvatarErrorIcon24 {
    /**
     * Because it is a member extension, a caller needs both this object and a
     * SubcomposeAsyncImageScope as receivers, for example inside with(AvatarErrorIcon24) within an
     * error slot.
     */
    @Composable
    fun SubcomposeAsyncImageScope.invoke(
        error: AsyncImagePainter.State.Error
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral50),
        ) {
            // The icon size is fixed, so it stays 24 dp whatever the size of the avatar around it.
            Icon(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_belogo),
                "",
                Modifier.width(24.dp).height(24.dp).align(Alignment.Center),
                tint = BeColorUsage.iconSub,
            )
        }
    }
}
