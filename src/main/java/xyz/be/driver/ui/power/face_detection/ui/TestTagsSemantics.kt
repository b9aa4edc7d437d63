/*
 * Semantics block that exposes Compose test tags as Android view resource IDs, so UI Automator can
 * find tagged nodes.
 */
package xyz.be.driver.ui.power.face_detection.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object TestTagsSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
