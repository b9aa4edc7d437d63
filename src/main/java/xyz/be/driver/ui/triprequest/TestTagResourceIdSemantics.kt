/*
 * Semantics block that sets testTagsAsResourceId, so Compose test tags under it are exposed as
 * Android resource ids for UI automation tools.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
internal val TestTagResourceIdSemantics: SemanticsPropertyReceiver.() -> Unit = {
    testTagsAsResourceId = true
}
