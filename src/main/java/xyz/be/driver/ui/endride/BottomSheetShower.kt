/*
 * Wraps a ModalBottomSheetState so callers can open the sheet through one suspend call.
 */
package xyz.be.driver.ui.endride

import androidx.compose.material.ModalBottomSheetState

class BottomSheetShower(private val sheetState: ModalBottomSheetState) {
    suspend fun show(){
        sheetState.show()
    }
}
