/*
 * Four elevation steps in dp, rising from 2 to 24, kept in one shared object.
 */
package xyz.be.new_core_ui.foundation.shadow

import androidx.compose.ui.unit.dp

object BeShadow {
    val baseElevation = 2.dp
    val lowElevation = 6.dp
    val middleElevation = 12.dp
    val highElevation = 24.dp
}
