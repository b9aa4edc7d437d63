package xyz.be.driver.ui.fail_delivery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

/**
 * The fail-delivery screen: the view model's reasons, loading, note and photo state drawn by
 * FailDeliveryUI, its actions handed back to the activity.
 */
@Composable
fun FailDeliveryScreen(activity: FailDeliveryActivity) {
    val viewModel = activity.viewModel
    FailDeliveryUI(
        newReasons = viewModel.failDeliveryReasonList.observeAsState(emptyList()),
        loadingState = viewModel.isLoading.observeAsState(false),
        cancellationNoteState = viewModel.deliveryFailedNote.observeAsState(""),
        uploadImageReasonState = viewModel.uploadImagesReasonState.observeAsState(null),
        onReasonChangedListener = { activity.clearUploadHistory() },
        onBackClickListener = { activity.finish() },
        onTakePhotoClickListener = { activity.onTakePhoto(it) },
        onButtonClickListener = { activity.markDeliveryFail(it) }
    )
}
