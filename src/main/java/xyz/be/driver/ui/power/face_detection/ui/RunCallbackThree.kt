/*
 * Lets a plain callback be run from suspending code; run itself never suspends.
 */
package xyz.be.driver.ui.power.face_detection.ui

class RunCallbackThree(
    private val callback: () -> Unit
) {
    suspend fun run() {
        callback()
    }
}
