package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Shared definition blocks; screenSemantics exposes a screen's test tags as resource ids.
 */
object StorageAndUserDefinitions {
    val screenSemantics: SemanticsPropertyReceiver.() -> Unit = {
        testTagsAsResourceId = true
    }
}
