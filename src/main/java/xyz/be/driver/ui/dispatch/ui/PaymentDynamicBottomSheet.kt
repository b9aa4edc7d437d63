package xyz.be.driver.ui.dispatch.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import xyz.be.driver.R
import xyz.be.driver.ui.endride.CustomBottomSheet
import xyz.be.model.PaymentDetail
import xyz.sytera.ui.dispatch.ui.ContentPayment

/**
 * The payment detail's sheet, titled by its header (or "detail" without one); no detail composes
 * no sheet. Closing hides the sheet first, then tells the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentDynamicBottomSheet(
    paymentDetail: PaymentDetail?,
    dismissDynamicDynamicSheetListener: () -> Unit,
    bottomSheetState: ModalBottomSheetState
) {
    val coroutineScope = rememberCoroutineScope()
    if (paymentDetail != null) {
        CustomBottomSheet(paymentDetail.header?.text ?: stringResource(R.string.detail), bottomSheetState, content = {
            ContentPayment(paymentDetail)
        }) {
            coroutineScope.launch {
                bottomSheetState.hide()
                dismissDynamicDynamicSheetListener()
            }
        }
    }
}
