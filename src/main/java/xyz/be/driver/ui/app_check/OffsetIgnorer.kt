/*
 * An Offset handler that does nothing with the position it receives.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.ui.geometry.Offset

val OffsetIgnorer: (Offset) -> Unit = {}
