/*
 * Renders one add-on service row inside a lazy list, picked from items by its index. A tap on the
 * row stores that service in selectedServiceState and then opens the add-on bottom sheet. Both
 * steps run in the supplied coroutine scope because ModalBottomSheetState.show suspends.
 * onServiceClick is handed to AddOnServiceUI rather than called by the row click.
 */
package xyz.be.driver.ui.service_config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.model.AddOnService

@OptIn(ExperimentalMaterialApi::class)
class AddOnItemContent(
    private val items: List<AddOnService>,
    private val onServiceClick: (AddOnService) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val selectedServiceState: MutableState<AddOnService?>,
    private val addOnSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items, or the list lookup throws IndexOutOfBoundsException.
        val addOnService = items[index]

        // remember keeps one interaction source for this item across recompositions, and
        // indication = null below removes the press ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val mainModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                coroutineScope.launch {
                    // The selection is written before show() so the sheet content already sees the
                    // tapped service when it opens.
                    selectedServiceState.value = addOnService
                    addOnSheetState.show()
                }
            }
        )
        AddOnServiceUI(addOnService, mainModifier, onServiceClick)
    }
}
