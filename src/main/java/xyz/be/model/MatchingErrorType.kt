/*
 * Maps integer codes 1 to 5 onto error kinds.
 */
package xyz.be.model

enum class MatchingErrorType(val value: Int) {
    INSUFFICIENT_BALANCE(1), LIMIT_PAIR(2), LIMIT_TIMES(3), UPDATE_APP_VERSION(4), SYSTEM_ERROR(5);

    companion object {
        /**
         * Null or unknown codes, such as 7, yield SYSTEM_ERROR.
         */
        fun find(value: Int?): MatchingErrorType {
            for(t in MatchingErrorType.values()) {
                if(value != null && t.value == value) return t
            }

            return SYSTEM_ERROR
        }
    }
}
