/*
 * Maps integer codes to surge types: find returns the match, so 101 gives DYNAMIC, while null or
 * unknown codes give MANUAL.
 */
package xyz.be.map.utils

enum class SurgeType(val value: Int) {
    MANUAL(100),
    DYNAMIC(101);

    companion object {
        fun find(status: Int?): SurgeType {
            for (it in values()) {
                if (it.value == status)
                    return it
            }
            return MANUAL
        }
    }
}
