/*
 * Semantics block that sets testTagsAsResourceId, so test tags in the subtree are exposed as
 * resource ids to tools such as UI Automator.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object TestTagsSemantics : (SemanticsPropertyReceiver) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.testTagsAsResourceId = true
    }

}
