/*
 * Holds the display name and detail text of one address for the UI.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

data class AddressUiState(val addressName: String, val addressDetail: String)
