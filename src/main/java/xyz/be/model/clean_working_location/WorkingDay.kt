/*
 * Pairs a weekday key with shift ids; unknown keys translate to an empty label.
 */
package xyz.be.model.clean_working_location

data class WorkingDay(
    val weekday: String,
    val shiftsId: List<Int>
) {
    fun toVietnamese(): String {
        return DayOfWeek.fromEnglishKey(weekday)?.vietnameseName ?: ""
    }
}
