/*
 * Holds the arguments of one PickUpSession call so that the composable can be run again with the
 * same customer information, actions and value.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import xyz.sytera.ui.dispatch.ui.PickUpSession
import xyz.be.model.CustomerInformation

class PickUpSessionContent(
    @JvmField val information: CustomerInformation,
    @JvmField val firstAction: () -> Unit,
    @JvmField val secondAction: () -> Unit,
    @JvmField val thirdAction: () -> Unit,
    @JvmField val fourthAction: () -> Unit,
    @JvmField val value: Int,
    @JvmField val changedFlags: Int
) : (Composer, Int) -> Unit {

    // Runs PickUpSession again with the captured arguments when its scope recomposes.
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            PickUpSession(information, firstAction, secondAction, thirdAction, fourthAction, value)
        }
        @Suppress("UNCHECKED_CAST")
        val restart = content as (Composer, Int) -> Unit
        // The lowest bit is ORed into the stored flags before they are passed on; for example, 4
        // becomes 5 and 5 stays 5.
        restart(composer, changedFlags or 1)
    }
}
