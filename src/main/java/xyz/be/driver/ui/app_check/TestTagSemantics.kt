/*
 * Semantics block exposing Compose test tags as resource ids for UI automation lookup.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
val TestTagSemantics: SemanticsPropertyReceiver.() -> Unit = { testTagsAsResourceId = true }
