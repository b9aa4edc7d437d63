/*
 * Pairs a user's name with a phone number, both read-only strings.
 */
package xyz.be.model.schedule

data class ScheduleUserData(
    val name: String,
    val phoneNo: String
)
