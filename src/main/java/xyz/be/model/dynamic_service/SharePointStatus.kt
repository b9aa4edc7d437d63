/*
 * Maps integer status codes to named states; the codes skip 1 and 2.
 */
package xyz.be.model.dynamic_service

enum class SharePointStatus(val value: Int) {
    STATUS_DEFAULT(0),
    STATUS_PENDING(3),
    STATUS_IN_PROGRESS(4),
    STATUS_DONE(5),
    STATUS_CANCELLED(6);

    companion object {
        /**
         * Null or unknown codes, such as 2, fall back to STATUS_DEFAULT.
         */
        fun find(value: Int?): SharePointStatus {
            SharePointStatus.values().forEach {
                if (value != null) {
                    if (it.value == value) return it
                }
            }
            return STATUS_DEFAULT
        }
    }
}
