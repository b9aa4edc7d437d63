/*
 * Holds the inbox screens in Compose. ComposeApp shows tabs over the selected tab's messages,
 * taken from the host's InboxViewModel map keyed by tab value, and asks for the next page when a
 * full page's last row shows. InboxItemRow draws one message, with a dot for unread ones.
 * InboxDetailScreen shows the fetched campaign and closes the host activity. RideSyncTheme wraps
 * the content in default MaterialTheme values.
 */
package xyz.be.driver.ui.inbox

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import xyz.be.driver.R
import xyz.be.model.InboxItem
import xyz.be.model.InboxLabel
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/** Messages the inbox asks for at a time. */
private const val INBOX_PAGE_SIZE = 10

/**
 * The app's Compose theme around a screen's content.
 */
@Composable
fun RideSyncTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/**
 * The inbox of the screen that hosts it: the tabs (all, important, warning) over the chosen tab's
 * messages, the next page asked for when its last message shows. Its view model is the host's.
 */
@Composable
fun ComposeApp(
    onItemClick: (InboxItem) -> Unit,
    onTabClick: (Int) -> Unit,
    onTabLoadMore: (tab: Int, page: Int) -> Unit,
) {
    // Without a ViewModelStoreOwner nothing is drawn.
    val owner = LocalViewModelStoreOwner.current ?: return
    // Looked up once per owner, so recompositions reuse the same view model instance.
    val viewModel = remember(owner) { owner.getViewModel<InboxViewModel>() }
    val tabItems by viewModel.inboxItems.observeAsState(emptyMap())
    // Starts on the total tab and only ever takes values from the tabs list, so the TabRow index
    // below always finds a match.
    var selectedTab by remember { mutableStateOf(InboxLabel.TOTAL.value) }
    val tabs = listOf(
        InboxLabel.TOTAL to R.string.inbox_tab_total,
        InboxLabel.IMPORTANT to R.string.inbox_tab_important,
        InboxLabel.WARNING to R.string.inbox_tab_warning,
    )
    RideSyncTheme {
        Column(modifier = Modifier.fillMaxSize().background(BeColorScheme.neutral25)) {
            Text(
                text = stringResource(R.string.inbox_title),
                style = BeTypography.titleMediumBold,
                color = BeColorUsage.textDefault,
                modifier = Modifier.fillMaxWidth().background(BeColorScheme.supportWhite).padding(16.dp)
            )
            TabRow(
                selectedTabIndex = tabs.indexOfFirst { it.first.value == selectedTab },
                backgroundColor = BeColorScheme.supportWhite
            ) {
                tabs.forEach { (label, title) ->
                    Tab(
                        selected = label.value == selectedTab,
                        onClick = {
                            selectedTab = label.value
                            onTabClick(label.value)
                        },
                        text = { Text(text = stringResource(title), color = BeColorUsage.textDefault, style = BeTypography.labelSmallSemi, maxLines = 1) }
                    )
                }
            }
            // A tab with no entry in the map yet shows an empty list.
            val items = tabItems[selectedTab].orEmpty()
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                itemsIndexed(items) { index, item ->
                    InboxItemRow(item = item, onClick = { onItemClick(item) })
                    // A full last page means there may be more.
                    if (index == items.lastIndex && items.size % INBOX_PAGE_SIZE == 0) {
                        // Keyed on tab and count, so while the last row stays composed the request
                        // is not repeated until either of them changes.
                        LaunchedEffect(selectedTab, items.size) {
                            onTabLoadMore(selectedTab, items.size / INBOX_PAGE_SIZE)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One message: an unread one carries a dot before its title.
 */
@Composable
private fun InboxItemRow(item: InboxItem, onClick: () -> Unit) {
    // The 1dp top padding before the white background leaves a strip of the column's neutral
    // background between rows. The inner 16dp padding sits inside the clickable area.
    Row(
        modifier = Modifier
            .testTag("at_inbox_item")
            .fillMaxWidth()
            .padding(top = 1.dp)
            .background(BeColorScheme.supportWhite)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (item.isRead == 0) {
            Box(
                modifier = Modifier
                    .padding(top = 6.dp, end = 8.dp)
                    .size(8.dp)
                    .background(BeColorScheme.primaryYellow300, CircleShape)
            )
        }
        Column {
            Text(text = item.title, style = BeTypography.labelMediumSemi, color = BeColorUsage.textDefault)
            // An empty subtitle draws no line at all rather than a blank one.
            if (item.subTitle.isNotEmpty()) {
                Text(text = item.subTitle, style = BeTypography.bodySmallRegular, color = BeColorUsage.textSub)
            }
            Text(
                text = item.createdAt,
                style = BeTypography.bodySmallRegular,
                color = BeColorUsage.textSub,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/**
 * The detail of the campaign the view model fetched; the close button ends the hosting screen.
 */
@Composable
fun InboxDetailScreen(viewModel: InboxViewModel) {
    // Null when the context is not an Activity, in which case the close button does nothing.
    val activity = LocalContext.current as? Activity
    val detail = viewModel.inboxDetailData.observeAsState()
    // Recomputed whenever the observed pair changes; it stays null until a pair arrives and
    // whenever its second part holds no value.
    val inboxItem = remember { derivedStateOf { detail.value?.second?.getOrNull()?.driverInboxKey?.campaign } }
    InboxDetailUI(
        inboxDetailState = inboxItem,
        loadingState = viewModel.isLoading.observeAsState(false),
        onCloseClick = { activity?.finish() },
    )
}
