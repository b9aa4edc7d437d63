/*
 * Semantics block that sets testTagsAsResourceId to true, so Compose test tags are exposed as view
 * resource ids to UI test tools. It needs the experimental opt-in.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object DeliveryDetailTestTagSemantics : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
