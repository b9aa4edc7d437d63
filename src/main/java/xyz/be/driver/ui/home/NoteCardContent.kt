/*
 * Decides whether the current customer's note should appear, then either draws it in a card or
 * hides the host view. For smart-logistic customers, the note and engagement id come from the
 * current order; for other customers, they come from the customer. Every composition also stamps
 * the fragment's lastSyncTime.
 */
package xyz.be.driver.ui.home

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.new_core_ui.foundation.color.BeColorScheme

class NoteCardContent(
    private val composeView: ComposeView,
    private val fragment: HomeFragment
) {
    @Composable
    operator fun invoke() {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        
        // A missing customer, order or note gives an empty note, which hides the card.
        val note = if (fragment.getCurrentCustomer()?.isSmartLogistic == true) {
            fragment.getCurrentCustomer()?.currentOrder?.notes ?: ""
        } else {
            fragment.getCurrentCustomer()?.notes ?: ""
        }
        // This runs on every recomposition, not only when the note is shown.
        fragment.lastSyncTime = System.currentTimeMillis()

        val engagementId = if (fragment.getCurrentCustomer()?.isSmartLogistic == true) {
            fragment.getCurrentCustomer()?.currentOrder?.engagementId
        } else {
            fragment.getCurrentCustomer()?.engagementId
        }

        // The note is shown only once per engagement, before the trip starts and not for food deliveries
        val shouldShowNote = note.isNotEmpty() && 
            fragment.getCurrentCustomer()?.isStartedTrip != true &&
            fragment.getCurrentCustomer()?.isFoodDelivery == false &&
            (
                if (engagementId == null) true
                else fragment.sharedPref.lastShowNote != engagementId
            )

        // A null engagement id skips the last-shown check. A null isFoodDelivery hides the note,
        // because the check needs exactly false.
        if (shouldShowNote) {
            composeView.beVisible()
            Card(
                shape = RoundedCornerShape(8.dp),
                backgroundColor = BeColorScheme.neutral800,
                elevation = 0.dp,
            ) {
                NoteRowContent(text = note, fragment = fragment)
            }
        } else {
            composeView.beGone()
        }
    }
}
