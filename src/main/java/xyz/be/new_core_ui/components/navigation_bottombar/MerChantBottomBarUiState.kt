/*
 * Immutable UI value pairing the selected merchant tab with the notification label, defining
 * equality, hashing and text output by hand over only these two fields.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

/**
 * UI state for Merchant bottom navigation.
 */
data class MerChantBottomBarUiState(
    val currentTab: MerchantTabIndex = MerchantTabIndex.HOME,
    val notificationLabel: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A state of another bottom bar type is never equal here, even when its tab name and label
        // match.
        if (other !is MerChantBottomBarUiState) {
            return false
        }

        if (this.currentTab != other.currentTab) {
            return false
        }

        if (notificationLabel != other.notificationLabel) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = currentTab.hashCode()
        // Uses 31 * tab hash + label hash, matching the two fields equals compares so equal states
        // share a hash.
        result = 31 * result + notificationLabel.hashCode()
        return result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()

        stringBuilder.append("MerChantBottomBarUiState")
        stringBuilder.append("(")

        stringBuilder.append("currentTab").append("=")
        // Prints the enum constant's name, producing for example
        // MerChantBottomBarUiState(currentTab=INCOME, notificationLabel=5).
        stringBuilder.append(currentTab)
        stringBuilder.append(", ")
        stringBuilder.append("notificationLabel").append("=")
        stringBuilder.append(notificationLabel)

        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
