/*
 * Carries a message string plus two flags for refreshing and switching tabs.
 */
package xyz.be.model.schedule

data class ScheduleCancelUpdateInfo(
    val messageValue: String,
    val needRefresh: Boolean,
    val needSwitchTab: Boolean
)
