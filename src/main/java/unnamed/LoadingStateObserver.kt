/*
 * Shows the loading layout and locks the bottom sheet while loading, and undoes both when loading
 * ends.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class LoadingStateObserver(val fragment: TripDispatchFoodFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        fragment.uiBinding.contentFoodDeliveryLayout.layoutLoading.isVisible = isLoading
        (fragment.behavior.behavior as LockableBottomSheetBehavior<View>).locked = isLoading
        // The sheet collapses only when loading starts; when loading finishes, the sheet stays
        // where it is.
        if (isLoading) fragment.behavior.setCollapsed()
    }
}
