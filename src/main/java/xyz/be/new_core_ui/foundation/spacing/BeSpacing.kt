package xyz.be.new_core_ui.foundation.spacing

import androidx.compose.ui.unit.dp

/**
 * Ascending scale; the comment above each value restates it and must change with it.
 */
object BeSpacing {

    // 2.dp
    val xxxs = 2.dp

    // 4.dp
    val xxs = 4.dp

    // 8.dp
    val xs = 8.dp

    // 12.dp
    val s = 12.dp

    // 16.dp
    val sm = 16.dp

    // 24.dp
    val md = 24.dp

    // 32.dp
    val lg = 32.dp

    // 40.dp
    val xl = 40.dp

    // 48.dp
    val xxl = 48.dp

    // 64.dp
    val gt = 64.dp

    // 128.dp
    val xgt = 128.dp
}
