package unnamed

/**
 * The OK action of the error dialog the delivery detail screen shows for an international number:
 * the dialog's own dismissal is all it does.
 */
object ErrorDialogTag {
    val TAG: () -> Unit = {}
}
