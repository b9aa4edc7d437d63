package xyz.be.driver.ui.be_food.end_ride.alert_photo

/**
 * A button of AlertTakePhotoBeforeEndTripDialog.
 */
fun interface OnButtonClick {
    fun onClick()
}
