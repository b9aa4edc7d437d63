package xyz.be.model.clean_working_location

// Enum ánh xạ ngày trong tuần
enum class DayOfWeek(val index: Int, val vietnameseName: String) {
    MONDAY(0, "Thứ 2"),
    TUESDAY(1, "Thứ 3"),
    WEDNESDAY(2, "Thứ 4"),
    THURSDAY(3, "Thứ 5"),
    FRIDAY(4, "Thứ 6"),
    SATURDAY(5, "Thứ 7"),
    SUNDAY(6, "Chủ Nhật");

    companion object {
        /**
         * Case-insensitive match on the constant name: "monday" gives MONDAY. Unknown keys give
         * null instead of throwing.
         */
        fun fromEnglishKey(key: String): DayOfWeek? {
            return try {
                valueOf(key.uppercase()) // Chuyển "MONDAY" -> MONDAY enum
            } catch (e: IllegalArgumentException) {
                null // Trả về null nếu không khớp
            }
        }
    }
}
