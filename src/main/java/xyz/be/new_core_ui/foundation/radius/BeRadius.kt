/*
 * Corner radius sizes in dp, rising from 2 to 100, kept in one shared object.
 */
package xyz.be.new_core_ui.foundation.radius

import androidx.compose.ui.unit.dp

object BeRadius {
    val xxxs = 2.dp
    val xxs = 4.dp
    val xs = 8.dp
    val s = 12.dp
    val sm = 16.dp
    val max = 100.dp
}
