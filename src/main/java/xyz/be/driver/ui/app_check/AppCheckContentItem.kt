/*
 * Renders one lazy-list entry: a full-width, fixed-height background image chosen from the check
 * state, followed by either the checked items or a tutorial. The class implements the
 * LazyItemScope content lambda type, so an instance can serve directly as item content, and it
 * reads checkingState on each composition.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
import xyz.be.model.AppCheckItem

class AppCheckContentItem(
    private val appCheckItems: List<AppCheckItem>,
    private val otherItems: List<AppCheckItem>,
    private val onItemClick: (AppCheckItem) -> Unit,
    private val stateFlags: Int,
    private val checkingState: State<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // While checkingState is true, an empty appCheckItems list picks the success background
        // and a non-empty one picks the failure background. While it is false, the neutral
        // checking background is shown. For example, true with two items gives the failed
        // background.
        val backgroundResId = if (checkingState.value) {
            if (appCheckItems.isEmpty()) {
                R.drawable.bg_app_checking_successfully
            } else {
                R.drawable.bg_app_checking_failed
            }
        } else {
            R.drawable.bg_app_checking
        }
        val modifier = Modifier
            .fillMaxWidth()
            .height(136.dp)
            .testTag("at_bg_checking")

        AsyncImage(
            model = backgroundResId,
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.FillWidth,
        )

        // This is the same flag as the background choice, so the image and the body below it
        // always switch together.
        if (checkingState.value) {
            BuildListItems(appCheckItems, otherItems, onItemClick)
        } else {
            ViewTutorial()
        }
    }
}
