package xyz.be.driver.ui.contract

import androidx.compose.ui.graphics.Path

/**
 * One stroke kept both as a Compose path and as an Android path
 */
data class StrokePath(val composePath: Path, val androidPath: android.graphics.Path)
