/*
 * Holds the inbox screen's state in LiveData fields that the view layer observes, and fills them
 * from AutosRepository calls launched on the IO dispatcher in viewModelScope. fetchInbox,
 * postReadInbox and fetchDriverInboxDetail each start their own coroutine, so several requests can
 * run at once, and they share one loading flag. Only the tab merge in fetchInbox reads the current
 * value before writing it, so it switches to the main thread. All other writes use postValue,
 * which works from any thread.
 */
package xyz.be.driver.ui.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.model.DriverInboxDetail
import xyz.be.model.InboxItem
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

/**
 * The driver's inbox: each tab's messages page by page, marking one read, and one campaign's
 * detail.
 */
class InboxViewModel(private val autosRepository: AutosRepository) : BaseViewModel() {

    /**
     * Is set true at the start and false at the end of both fetchInbox and fetchDriverInboxDetail.
     * If two requests overlap, the first one to finish clears the flag while the other is still
     * running.
     */
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading

    /**
     * Each tab's messages by its label; page 0 starts the tab again, later pages are appended.
     */
    private val tabItems = MutableLiveData<Map<Int, List<InboxItem>>>(emptyMap())
    /**
     * Starts as an empty map, so tabItems.value is only null if something sets it to null.
     */
    val inboxItems: LiveData<Map<Int, List<InboxItem>>> get() = tabItems

    private val redDot = MutableLiveData<Boolean>()
    val redDotInbox: LiveData<Boolean> get() = redDot

    private val readEvent = MutableLiveData<InboxItem>()
    val postReadEvent: LiveData<InboxItem> get() = readEvent

    private val detail = MutableLiveData<Pair<Long, kotlin.Result<DriverInboxDetail>>?>()
    val inboxDetailData: LiveData<Pair<Long, kotlin.Result<DriverInboxDetail>>?> get() = detail

    /**
     * postValue lets callers on any thread set the flag.
     */
    fun updateRedDotInbox(show: Boolean) {
        redDot.postValue(show)
    }

    /**
     * A failed fetch leaves the tab's list unchanged but still clears loading.
     */
    fun fetchInbox(tab: Int, page: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result = autosRepository.fetchInboxItems(tab, page)
            if (result is Result.Success) {
                // The read and the write of tabItems run together on the main thread. This keeps
                // the merge from working on a stale map. For example, if tab 1 holds 20 items and
                // page 2 returns 20 more, the map stores 40. If page 0 returns 20, the old list is
                // replaced by those 20.
                withContext(Dispatchers.Main) {
                    val current = tabItems.value.orEmpty()
                    val items = if (page == 0) result.data else current[tab].orEmpty() + result.data
                    tabItems.value = current + (tab to items)
                }
            }
            loading.postValue(false)
        }
    }

    fun postReadInbox(item: InboxItem) {
        viewModelScope.launch(AppDispatchers.IO) {
            // Only a successful call emits the item, so a failed read sends nothing to observers.
            if (autosRepository.readInbox(item.id) is Result.Success) {
                readEvent.postValue(item)
            }
        }
    }

    fun fetchDriverInboxDetail(campaignId: Long) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Turns the repository's own Result into kotlin.Result, so the observer can handle
            // both success and failure.
            val result = when (val response = autosRepository.fetchDriverInboxDetail(campaignId)) {
                is Result.Success -> kotlin.Result.success(response.data)
                is Result.Error -> kotlin.Result.failure(response.throwable)
            }
            // The campaignId is paired with the result, so observers can tell which campaign the
            // answer belongs to.
            detail.postValue(campaignId to result)
            loading.postValue(false)
        }
    }
}
