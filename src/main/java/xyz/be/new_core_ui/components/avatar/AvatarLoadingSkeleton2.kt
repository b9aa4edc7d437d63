/*
 * Shows a BeSkeleton placeholder while Coil is still loading the avatar image; the loading state
 * passed in is never read.
 */
package xyz.be.new_core_ui.components.avatar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import xyz.be.new_core_ui.components.skeleton.BeSkeleton

internal object AvatarLoadingSkeleton2 {
    @Composable
    fun SubcomposeAsyncImageScope.invoke(
        loading: AsyncImagePainter.State.Loading
    ) {
        // fillMaxSize stretches the placeholder over the whole bounds the image scope gives.
        BeSkeleton(
            modifier = Modifier.fillMaxSize(),
        )
    }
}
