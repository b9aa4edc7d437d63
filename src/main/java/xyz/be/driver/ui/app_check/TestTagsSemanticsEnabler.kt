/*
 * Semantics block that sets testTagsAsResourceId, which exposes Compose test tags below that node
 * as resource IDs to UI automation tools.
 */
package xyz.be.driver.ui.app_check

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
object TestTagsSemanticsEnabler : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
