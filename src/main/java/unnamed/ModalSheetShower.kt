/*
 * Shows a modal bottom sheet from a coroutine. The call suspends the caller until state.show()
 * returns.
 */
package unnamed

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
suspend fun CoroutineScope.showModalSheet(state: ModalBottomSheetState) {
  state.show()
}
