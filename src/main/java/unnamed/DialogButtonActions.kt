package unnamed

import xyz.be.new_core_ui.components.dialog.BeDialog

/**
 * The service configuration screen's dialog buttons: each only closes its dialog.
 */
object DialogButtonActions {
    val dismissAddOnInTrip: (BeDialog) -> Unit = { it.dismiss() }
    val dismissVehicleSetInTrip: (BeDialog) -> Unit = { it.dismiss() }
    val dismissNotAllowConfig: (BeDialog) -> Unit = { it.dismiss() }
}
