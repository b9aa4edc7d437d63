/*
 * Input for BeSubTab: its state, INACTIVE by default, and the label it shows.
 */
package xyz.be.new_core_ui.components.tabs

data class SubTabUiState(
    val state: SubTabState = SubTabState.INACTIVE,
    val label: String = ""
)
