/*
 * Stop point states, each carrying a fixed integer value from 0 to 2.
 */
package xyz.be.model

enum class StopPointStatus(val value: Int) {
    DEFAULT(0),
    COMPLETED(1),
    IN_PROGRESS(2)

}
