/*
 * Semantics block enabling testTagsAsResourceId so UI tests can find this subtree's tags as
 * resource ids.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object InTripTestTagSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
