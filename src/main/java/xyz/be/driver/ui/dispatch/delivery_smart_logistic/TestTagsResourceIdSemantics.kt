package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Semantics block that exposes test tags as resource ids, so UIAutomator
 * can find tagged Compose nodes via `resource-id`.
 */
internal object TestTagsResourceIdSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is needed because this property is experimental.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Covers this node's descendants as well, so apply it near the root.
        semantics.testTagsAsResourceId = true
    }
}
