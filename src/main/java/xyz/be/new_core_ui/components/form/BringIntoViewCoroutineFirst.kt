/*
 * Asks enclosing scrollable containers to reveal the requester's element, suspending the caller
 * until that request completes.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun BringIntoViewCoroutineFirst(requester: BringIntoViewRequester) {
    requester.bringIntoView()
}
