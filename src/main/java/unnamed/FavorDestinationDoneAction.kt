/*
 * Completion callback for creating a favorite destination. It broadcasts an update event, then
 * either finishes the host activity or returns it to the destination list page.
 */
package unnamed

import xyz.be.common.base.AppEventCenter
import xyz.be.driver.ui.favor_destination.page.FavorDestinationCreateFragment

internal class FavorDestinationDoneAction(private val fragment: FavorDestinationCreateFragment) :
        Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        AppEventCenter.sendFavorDestinationUpdate()
        fragment.apply {
            // A missing host activity counts as not immediate, so the safe call in the else branch
            // does nothing.
            if (getFavoriteDestinationActivity()?.isImmediateProcess() == true) {
                getFavoriteDestinationActivity()?.finish()
            } else {
                getFavoriteDestinationActivity()?.toDestinationListPage()
            }
        }
    }
}
