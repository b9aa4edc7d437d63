/*
 * Lays out the resolve-issue screen as a full-size column arranged from the top. The column holds
 * ResolveIssueUI, which gets the activity's title, content and two button texts plus four callback
 * objects, each bound to the activity.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xyz.be.driver.ui.app_check.ResolveIssueActivity
import xyz.be.driver.ui.app_check.ResolveIssueUI

@Composable
fun ResolveIssueContent(activity: ResolveIssueActivity) {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The four callback objects are passed by position, so their order must match
        // ResolveIssueUI's parameter order.
        ResolveIssueUI(
            activity.issueTitle,
            activity.issueContent,
            activity.primaryButtonText,
            activity.secondaryButtonText,
            ResolveIssueFirstRef(activity),
            ResolveAppCheckIssueRef(activity),
            ResolveIssueThirdRef(activity),
            ResolveIssueHiddenRef(activity)
        )
    }
}
