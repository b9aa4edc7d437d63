/*
 * Holds the state of a clean-booking home screen with two tabs, available and upcoming, each with
 * a strip of selectable dates and paged bookings from AutosRepository. prePairData should run
 * first, since generateDateAvailableBooking reads scheduledSortEnabled, scheduledCleanOptions and
 * maxDisplayedDays when it builds its strip. Selecting a date rebuilds that tab's strip and posts
 * the chosen date wrapped in Once. Fetches run on AppDispatchers.IO and post through private
 * MutableLiveData fields exposed as read-only LiveData. The skip counters change only on success
 * and let a repeated refresh of an already-loaded page be dropped.
 */
package xyz.be.driver.ui.home.clean

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.extension.formatScheduledDate
import xyz.be.common.extension.parseDateTimeSchedule
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.gatracker.loadScreenScheduleCleanHome
import xyz.be.model.WalletBalance
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.model.schedule.ScheduledCleanOptions
import xyz.be.model.schedule.ScheduledSortOption
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class CleanHomeViewModel(
    private val autosRepository: AutosRepository,
    private val appTracker: AppTracker
) : BaseViewModel() {
    private var scheduledSortEnabled: Boolean = false
    /**
     * Stored only when sorting is enabled; its filterOption becomes the extra first entry of the
     * available date strip.
     */
    private var scheduledCleanOptions: ScheduledCleanOptions? = null
    /**
     * Set by setCurrentScheduleTripDetail; its scheduledFor fills an empty bookingDate in
     * generateDateUpComingBooking.
     */
    private var currentTripBooking: ScheduleTripBooking? = null
    /**
     * Compared by bookingDate to skip redundant rebuilds; it can hold the filter entry, whose
     * bookingDate is empty.
     */
    var selectedAvailableBookingDate: ScheduleDateBooking? = null
    var selectedUpComingBookingDate: ScheduleDateBooking? = null
    /**
     * Skip of the last successful page per tab; while it is 0 the refresh guard in the fetch
     * methods never triggers.
     */
    private var lastAvailableSkip: Int = 0
    private var lastUpComingSkip: Int = 0

    private val loading = MutableLiveData<Boolean>()
    private val refreshLoading = MutableLiveData<Boolean>()
    private val activeTabIndexEvent = MutableLiveData<Int>()
    private val preferredBookingsEvent = MutableLiveData<List<ScheduleTripBooking>>()
    private val lastMinuteBookingsEvent = MutableLiveData<List<ScheduleTripBooking>>()
    private val availableBookings = MutableLiveData<List<ScheduleTripBooking>>()
    private val upComingBookings = MutableLiveData<List<ScheduleTripBooking>>()
    private val dateAvailableBookingsEvent = MutableLiveData<List<ScheduleDateBooking>>()
    private val dateUpComingBookingsEvent = MutableLiveData<List<ScheduleDateBooking>>()
    private val selectedAvailableBookingEvent = MutableLiveData<Once<ScheduleDateBooking>>()
    private val selectedUpComingBookingEvent = MutableLiveData<Once<ScheduleDateBooking>>()
    private val schedulePenaltyPolicy = MutableLiveData<ScheduleTripData>()
    private val showBalanceEvent = MutableLiveData<WalletBalance>()
    private val scheduledSortOptionEvent = MutableLiveData<ScheduledSortOption>()

    val activeTabIndexStateEvent: LiveData<Int> = activeTabIndexEvent
    val preferredBookings: LiveData<List<ScheduleTripBooking>> = preferredBookingsEvent
    val lastMinuteBookings: LiveData<List<ScheduleTripBooking>> = lastMinuteBookingsEvent
    val availableBookingsEvent: LiveData<List<ScheduleTripBooking>> = availableBookings
    val upComingBookingsEvent: LiveData<List<ScheduleTripBooking>> = upComingBookings
    val dateAvailableBookings: LiveData<List<ScheduleDateBooking>> = dateAvailableBookingsEvent
    val dateUpComingBookings: LiveData<List<ScheduleDateBooking>> = dateUpComingBookingsEvent
    val schedulePenaltyPolicyEvent: LiveData<ScheduleTripData> = schedulePenaltyPolicy
    val showBalance: LiveData<WalletBalance> = showBalanceEvent
    val selectedAvailableBookingData: LiveData<Once<ScheduleDateBooking>> = selectedAvailableBookingEvent
    val selectedUpComingBookingData: LiveData<Once<ScheduleDateBooking>> = selectedUpComingBookingEvent
    val scheduledSortOption: LiveData<ScheduledSortOption> = scheduledSortOptionEvent

    val onRefreshLoading: LiveData<Boolean> = refreshLoading
    val isLoading: LiveData<Boolean> = loading

    private var currentLatitude: String = ""
    private var currentLongitude: String = ""

    /**
     * Number of entries per strip including today; 1 or less gives only today, because the loop
     * range 1 until n is then empty.
     */
    private var maxDisplayedDays = 2
    /**
     * bookingDate values and every date-equality check use yyyy-MM-dd, while dd/MM is only the
     * label for days after today.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val displayDateFormat = SimpleDateFormat("dd/MM")

    /**
     * Sent with each available-bookings request; it starts true, and toggling affects only later
     * fetches.
     */
    private var filterWorkingShift = true

    fun prePairData(
        enableScheduledSortOption: Boolean,
        scheduledCleanOptions: ScheduledCleanOptions?,
        maxDisplayedDaysForSchedule: Int
    ) {
        maxDisplayedDays = maxDisplayedDaysForSchedule
        this.scheduledSortEnabled = enableScheduledSortOption
        if (enableScheduledSortOption) {
            this.scheduledCleanOptions = scheduledCleanOptions

            if (scheduledCleanOptions != null) {
                // Takes the first option flagged isSelected; if none is flagged or sortOptions is
                // null, null is posted.
                val selectedScheduledSortOption = scheduledCleanOptions.sortOptions?.firstOrNull { it.isSelected }
                updateScheduledSortOption(selectedScheduledSortOption)
            }
        }
    }

    fun selectAvailableBookingDate(date: ScheduleDateBooking) {
        // Choosing the already-selected date posts nothing; with no current selection, the
        // comparison against null never matches.
        if (date.bookingDate == selectedAvailableBookingDate?.bookingDate) {
            return
        }
        generateDateAvailableBooking(date)
    }

    fun selectUpComingBookingDate(date: ScheduleDateBooking) {
        if (date.bookingDate == selectedUpComingBookingDate?.bookingDate) {
            return
        }
        generateDateUpComingBooking(date)
    }

    fun updateActiveTab(index: Int) {
        activeTabIndexEvent.postValue(index)
    }

    fun fetchBalance() {
        viewModelScope.launch(AppDispatchers.IO) {
            val balance = autosRepository.fetchWalletBalance()
            // Failures are ignored, so the last posted balance stays as it was.
            if (balance is Result.Success) {
                showBalanceEvent.postValue(balance.data)
            }
        }
    }

    fun setCurrentScheduleTripDetail(item: ScheduleTripBooking) {
        currentTripBooking = item
    }

    fun updateScheduledSortOption(sortOptions: ScheduledSortOption?) {
        scheduledSortOptionEvent.postValue(sortOptions)
    }

    fun toggleFilterWorkingShift() {
        filterWorkingShift = !filterWorkingShift
    }

    // Sends the screen event with "orderId,tag;" entries for preferred and last-minute bookings
    private fun trackingScreen(data: ScheduleTripData) {
        if (System.currentTimeMillis() >= 15000L) {
            var trackingData = ""
            for (booking in data.preferredBookings) {
                // Builds the string by appending; for example, preferred orderId 7 flagged
                // last-minute, then last-minute list entry 9, gives
                // 7,specific,last_minute;9,last_minute;.
                var entry = "$trackingData${booking.orderId},specific"
                if (booking.isLastMinute) {
                    entry += ",last_minute"
                }
                trackingData = "$entry;"
            }
            for (booking in data.lastMinuteBookings) {
                trackingData = "$trackingData${booking.orderId},last_minute;"
            }
            appTracker.loadScreenScheduleCleanHome(trackingData)
        }
    }

    fun generateDateAvailableBooking(date: ScheduleDateBooking? = null) {
        val calendar = Calendar.getInstance()
        val newDateBookings = mutableListOf<ScheduleDateBooking>()

        // With sorting enabled and options present, a filter entry with an empty bookingDate goes
        // first, selected when date is null or has an empty bookingDate. filterOption must be
        // non-null here, or the !! throws.
        val todaysBooking: ScheduleDateBooking? = if (scheduledSortEnabled) {
            scheduledCleanOptions?.let {
                val selectedFilterOption = it.filterOption!!
                ScheduleDateBooking(
                    bookingDate = "",
                    displayBookingDate = selectedFilterOption.optionName,
                    isSelected = date == null || date.bookingDate.isEmpty()
                ).also { scheduleDateBooking -> newDateBookings += scheduleDateBooking }
            }
        } else null

        // Today is selected when there is neither a filter entry nor a date, or when date equals
        // today's yyyy-MM-dd; with a filter entry and a null date, the filter entry is selected
        // instead.
        var isSelected = ((todaysBooking == null) && (date == null)) || isoDateFormat.format(calendar.time) == date?.bookingDate
        val todayBooking = ScheduleDateBooking(isoDateFormat.format(calendar.time), "Hôm nay", isSelected)
        newDateBookings += todayBooking

        // Adds maxDisplayedDays - 1 further days; for example, 3 gives today, today+1 and today+2.
        for (i in 1 until maxDisplayedDays) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            isSelected = isoDateFormat.format(calendar.time) == date?.bookingDate
            newDateBookings += ScheduleDateBooking(
                bookingDate = isoDateFormat.format(calendar.time),
                displayBookingDate = displayDateFormat.format(calendar.time),
                isSelected = isSelected
            )
        }

        dateAvailableBookingsEvent.postValue(newDateBookings)
        // The selection falls back from the passed date to the filter entry, then to today; the
        // posted event and the stored field use the same choice.
        selectedAvailableBookingEvent.postValue(Once(date ?: (todaysBooking ?: todayBooking)))
        selectedAvailableBookingDate = (date ?: (todaysBooking ?: todayBooking))
    }

    fun generateDateUpComingBooking(date: ScheduleDateBooking? = null) {
        date?.let {
            // An empty bookingDate is overwritten on the passed object with the current trip's
            // scheduledFor, parsed and reformatted; it stays empty if no trip was set.
            if (it.bookingDate.isEmpty() && currentTripBooking != null) {
                it.bookingDate = currentTripBooking!!.scheduledFor.parseDateTimeSchedule().formatScheduledDate()
            }
        }

        val calendar = Calendar.getInstance()
        val newDateBookings = mutableListOf<ScheduleDateBooking>()

        // This tab has no filter entry, so a null date always selects today.
        var isSelected = (date == null || isoDateFormat.format(calendar.time) == date.bookingDate)
        val todayBooking = ScheduleDateBooking(isoDateFormat.format(calendar.time), "Hôm nay", isSelected)
        newDateBookings += todayBooking

        for (i in 1 until maxDisplayedDays) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            isSelected = isoDateFormat.format(calendar.time) == date?.bookingDate
            newDateBookings += ScheduleDateBooking(
                bookingDate = isoDateFormat.format(calendar.time),
                displayBookingDate = displayDateFormat.format(calendar.time),
                isSelected = isSelected
            )
        }

        dateUpComingBookingsEvent.postValue(newDateBookings)
        selectedUpComingBookingEvent.postValue(Once(date ?: todayBooking))
        selectedUpComingBookingDate = date ?: todayBooking
    }

    fun fetchAvailableBookings(
        latitude: String,
        longitude: String,
        date: String,
        skip: Int = 0,
        limit: Int = 10,
        refresh: Boolean = false
    ) {
        // Drops a refresh that asks again for the last page loaded beyond the first; after success
        // at skip 10, a refresh at skip 10 returns here, while skip 0 always proceeds.
        if (refresh && lastAvailableSkip > 0 && lastAvailableSkip == skip) {
            return
        }

        viewModelScope.launch(AppDispatchers.IO) {
            val response = autosRepository.getCleanAvailableBookings(
                latitude = latitude,
                longitude = longitude,
                limit = limit,
                skip = skip,
                dateFilter = date,
                filterWorkingShift = filterWorkingShift,
                needOnlineStatus = true
            )
            if (response is Result.Success) {
                val bookings = response.data.bookings
                // Expired bookings are removed, so a page can post fewer than limit items, and
                // each post carries only this page's bookings.
                val filteredBookings = bookings.filterNot { it.isExpired }

                // Set only on success, so a failed page is not blocked by the refresh guard.
                lastAvailableSkip = skip
                availableBookings.postValue(filteredBookings)

                // Tracking runs only for the first page and uses the unfiltered response data.
                if (skip == 0) {
                    trackingScreen(response.data)
                }
            }
        }
    }

    fun fetchUpComingBookings(
        latitude: String,
        longitude: String,
        bookingDate: String,
        skip: Int = 0,
        limit: Int = 10,
        refresh: Boolean = false
    ) {
        // Same guard as in fetchAvailableBookings, but it uses the upcoming tab's own counter.
        if (refresh && lastUpComingSkip > 0 && lastUpComingSkip == skip) {
            return
        }
        viewModelScope.launch(AppDispatchers.IO) {
            val response = autosRepository.getCleanUpComingBookings(
                latitude = latitude,
                longitude = longitude,
                limit = limit,
                skip = skip,
                dateFilter = bookingDate
            )
            if (response is Result.Success) {
                // Unlike the available tab, expired bookings are kept and no screen tracking is
                // sent.
                val bookings = response.data.bookings
                lastUpComingSkip = skip
                upComingBookings.postValue(bookings)
            }
        }
    }
}
