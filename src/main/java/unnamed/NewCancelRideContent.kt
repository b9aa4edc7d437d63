/*
 * Builds the cancel-ride screen by observing the activity view model's LiveData as Compose state.
 * It passes that state, with callbacks bound to the activity, to CancelDeliveryUI inside a
 * full-size, top-aligned column, and each LiveData change triggers recomposition.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.cancel.new_cancel.CancelDeliveryUI
import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

@Composable
fun NewCancelRideContent(activity: NewCancelRideActivity) {
    // The given initial values apply until each LiveData first emits; uploadImages has no initial
    // value, so it starts as null.
    val isLoading = activity.viewModel.isLoading.observeAsState(false)
    val uploadImages = activity.viewModel.uploadImagesReasonState.observeAsState()
    val data = activity.viewModel.newCancelReasonList.observeAsState(emptyList())
    val cancellationNote = activity.viewModel.cancellationNote.observeAsState("")

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // State holders, not their current values, are passed, so CancelDeliveryUI reads them
        // itself.
        CancelDeliveryUI(
            data,
            isLoading,
            cancellationNote,
            uploadImages,
            CancelRideClearHistoryRef(activity),
            FinishActivityAction4(activity),
            OnTakePhotoReference(activity),
            NewCancelRideDoCancelRef(activity)
        )
    }
}
