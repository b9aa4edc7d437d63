/*
 * Composable pass-through that renders PaymentSession with the same customer information, dismiss
 * callback and sheet state.
 */
package unnamed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import xyz.be.model.CustomerInformation
import xyz.sytera.ui.dispatch.ui.PaymentSession

@Composable
fun PaymentSessionContent2(customerInformation: CustomerInformation, onDismiss: () -> Unit, sheetState: ModalBottomSheetState)
= PaymentSession(customerInformation, onDismiss, sheetState)
