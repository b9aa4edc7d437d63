/*
 * Maps face-detection states to numeric codes, with -1 marking an error.
 */
package xyz.be.model

enum class FaceDetectionStatus(val value: Int) {
    ERROR(-1),
    PENDING(0),
    APPROVED(1),
    REJECT(2),
    LIMIT(3),
}
