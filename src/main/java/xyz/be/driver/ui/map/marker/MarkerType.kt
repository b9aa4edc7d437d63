/*
 * Integer codes for marker categories, used as keys by MarkerExecutor.
 */
package xyz.be.driver.ui.map.marker

object MarkerType {
    const val NONE = 0
    const val PICK_UP = 1
    const val DROP_OFF = 2
    const val RED_DOT = 3
}
