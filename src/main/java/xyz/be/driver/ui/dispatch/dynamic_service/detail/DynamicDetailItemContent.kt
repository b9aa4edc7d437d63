/*
 * Renders one lazy-list row by matching its DisplayItems tag against the TripItemTag values and
 * calling the section composable for that tag. The class holds the callbacks, flags and sheet
 * states that the sections and the stop-point click handler need, and invoke passes each section
 * only its own share of them. A tag that matches no case renders nothing for that row.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import unnamed.StopPointClickAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.TripItemTag

/**
 * Constructor arguments are kept unchanged for the life of the object; items must cover every
 * index the list will ask invoke for.
 */
class DynamicDetailItemContent(
    private val items: List<DisplayItems>,
    private val onHeaderAction: () -> Unit,
    private val onStopPointSelect: (StopPoint) -> Unit,
    private val onStopPointAction: (StopPoint) -> Unit,
    private val showFooter: Boolean,
    private val onButtonClick: (Any?) -> Unit,
    private val sheetVisibleState: State<Boolean>,
    private val onStopPointTap: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetOpenState: MutableState<Boolean>,
    private val stopPointState: State<StopPoint?>,
    private val bottomSheetState: ModalBottomSheetState
) {
    /**
     * The LazyItemScope parameter shadows the scope field, which is why the stop-point click
     * handler reads this.scope to get the CoroutineScope.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index comes from the lazy list and must lie within items, otherwise this lookup throws.
        val item = items[index]
        // Each case compares the raw tag with one enum entry's tag value; with no else branch, an
        // unmatched tag emits no UI.
        when (item.tag) {
            // Only the header, stop-point and button sections get callbacks; warning, info, note,
            // income and footer rows receive data alone.
            TripItemTag.TAG_SUMMARY.tag -> HeaderSection(item, onHeaderAction)
            TripItemTag.TAG_WARNING.tag -> WarningSection(item)
            TripItemTag.TAG_INFO.tag -> InfoSection(item)
            TripItemTag.TAG_STOP_POINT.tag -> {
                // Reading through the delegate inside composition subscribes this row, so it
                // recomposes when sheet visibility changes.
                val focus: Boolean by sheetVisibleState
                // The click uses a remembered interaction source with null indication, so the row
                // keeps one source across recompositions and shows no ripple.
                StopPointSection(
                    item,
                    onStopPointSelect,
                    onStopPointAction,
                    focus,
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = StopPointClickAction(
                            item,
                            onStopPointTap,
                            this.scope,
                            sheetOpenState,
                            stopPointState,
                            bottomSheetState,
                            3,
                        ),
                    ),
                )
            }
            TripItemTag.TAG_NOTE.tag -> NoteDriverSection(item)
            TripItemTag.TAG_BENEFITS.tag -> IncomeSection(item)
            TripItemTag.TAG_FOOTER.tag -> FooterSection(item, showFooter)
            TripItemTag.TAG_ACTION_BUTTON.tag -> ButtonSection(item, onButtonClick)
        }
    }
}
