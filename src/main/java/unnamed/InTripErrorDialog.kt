package unnamed

/**
 * Tag of the error dialog an in-trip screen shows in its child fragment manager.
 */
object InTripErrorDialog {
    const val TAG = "InTripErrorDialog"
}
