package xyz.be.driver.ui.endride

import androidx.compose.runtime.Composable

/** Empty composable content used by the custom bottom sheet. */
val CustomBottomSheetEmptyContent: @Composable () -> Unit = {}
