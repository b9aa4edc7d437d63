/*
 * Maps integer codes to surge types.
 */
package xyz.be.driver.ui.map.utils

@Suppress("KotlinConstantConditions")
enum class SurgeType(val value: Int) {
    MANUAL(100),
    DYNAMIC(101);

    companion object {
        /**
         * Null or an unknown code such as 102 falls back to MANUAL.
         */
        fun find(status: Int?): SurgeType {
            for (type in SurgeType.values()) {
                if (type.value == status) {
                    return type
                }
            }
            return MANUAL
        }
    }
}
