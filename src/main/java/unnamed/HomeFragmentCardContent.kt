/*
 * Renders a clickable card for the home fragment inside a ComposeView. Clicks go to a
 * PerfectRideClickAction built with the fragment, and the card body comes from a composable
 * singleton lambda.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import xyz.be.driver.ui.home.`ComposableSingletons$HomeFragmentKt`
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.new_core_ui.foundation.color.BeColorScheme

class HomeFragmentCardContent(
    private val composeView: ComposeView,
    private val fragment: HomeFragment,
) {
    @Composable
    operator fun invoke() {
        // This runs on every composition of invoke. With this strategy, the composition is
        // disposed when the view tree's lifecycle is destroyed rather than when the view is
        // detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The card is flat, with 8 dp rounded corners, zero elevation and a neutral900 background.
        Card(
            modifier = Modifier.clickable(onClick = PerfectRideClickAction(fragment)),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.neutral900,
            elevation = 0.dp,
            content = `ComposableSingletons$HomeFragmentKt`.`lambda-1`,
        )
    }
}
