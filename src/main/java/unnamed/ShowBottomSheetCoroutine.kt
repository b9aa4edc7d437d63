/*
 * Suspends until the modal bottom sheet finishes showing, so it needs a coroutine.
 */
package unnamed

import androidx.compose.material.ModalBottomSheetState

suspend fun showBottomSheetCoroutine(sheetState: ModalBottomSheetState) {
	sheetState.show()
}
