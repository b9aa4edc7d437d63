/*
 * Holds the screen state for two parallel schedule lists, available and upcoming bookings, each
 * with its own row of selectable dates, selected date and paging offset. The generate methods
 * build a date row that starts today and runs for maxDisplayedDaysForSchedule days, post it with
 * the chosen date, and remember that date so a repeat selection of it is ignored. The fetch
 * methods launch fetcher blocks on the IO dispatcher and pass them this view model, so its
 * internal fields and skip counters are shared with those fetchers.
 */
package xyz.be.driver.ui.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.AvailableBookingsFetcher
import unnamed.ExtrasHelper
import unnamed.UpComingBookingsFetcher
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.tracker.AppTracker
import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once

class ScheduleRequestViewModel(
    internal val autosRepository: AutosRepository,
    private val appTracker: AppTracker,
) : BaseViewModel() {

    internal val loading = MutableLiveData<Boolean>()

    private val _onRefreshLoading = MutableLiveData<Boolean>()

    private val activeTabIndexState = MutableLiveData<Int>()

    internal val availableBookings = MutableLiveData<List<ScheduleTripBooking>>()

    internal val upComingBookings = MutableLiveData<List<ScheduleTripBooking>>()

    private val _dateAvailableBookings = MutableLiveData<List<ScheduleDateBooking>>()

    private val _dateUpComingBookings = MutableLiveData<List<ScheduleDateBooking>>()

    private val _selectedAvailableBookingData = MutableLiveData<Once<ScheduleDateBooking>>()

    private val _selectedUpComingBookingData = MutableLiveData<Once<ScheduleDateBooking>>()

    internal val schedulePenaltyPolicy = MutableLiveData<ScheduleTripData>()

    private var currentLatitude: String = ""

    private var currentLongitude: String = ""

    /**
     * Set only by generateDateAvailableBooking; selectAvailableBookingDate compares against it to
     * ignore a tap on the date that is already selected.
     */
    var selectedAvailableBookingDate: ScheduleDateBooking? = null

    var selectedUpComingBookingDate: ScheduleDateBooking? = null

    /**
     * Compared with the requested skip in fetchAvailableBookings so that a refresh of the same
     * non-zero page offset is dropped.
     */
    internal var lastAvailableSkip: Int = 0

    internal var lastUpComingSkip: Int = 0

    /**
     * Number of date entries, today included; the default 2 gives today and tomorrow, and any
     * value below 2 leaves only today.
     */
    var maxDisplayedDaysForSchedule: Int = 2

    val activeTabIndexStateEvent: LiveData<Int>
        get() = activeTabIndexState

    val availableBookingsEvent: LiveData<List<ScheduleTripBooking>>
        get() = availableBookings

    val dateAvailableBookings: LiveData<List<ScheduleDateBooking>>
        get() = _dateAvailableBookings

    val dateUpComingBookings: LiveData<List<ScheduleDateBooking>>
        get() = _dateUpComingBookings

    val onRefreshLoading: LiveData<Boolean>
        get() = _onRefreshLoading

    val schedulePenaltyPolicyEvent: LiveData<ScheduleTripData>
        get() = schedulePenaltyPolicy

    val selectedAvailableBookingData: LiveData<Once<ScheduleDateBooking>>
        get() = _selectedAvailableBookingData

    val selectedUpComingBookingData: LiveData<Once<ScheduleDateBooking>>
        get() = _selectedUpComingBookingData

    val upComingBookingsEvent: LiveData<List<ScheduleTripBooking>>
        get() = upComingBookings

    /**
     * Returns ExtrasHelper.concat(index, "D_") only for a match after the first entry; index 0, no
     * match or a null list all give "D". With the row [today, tomorrow], tomorrow's date yields
     * concat(1, "D_").
     */
    fun getAvailableDateIndex(bookingDate: String): String {
        var index = -1

        dateAvailableBookings.value
            ?.forEachIndexed { curIndex, date ->
                if (index == -1 && date.bookingDate == bookingDate) {
                    // The index == -1 guard keeps the first match if a date appears twice.
                    index = curIndex
                }
            }

        return if (index > 0) ExtrasHelper.concat(index, "D_") else "D"
    }

    /**
     * Same lookup as getAvailableDateIndex, run over the upcoming date row.
     */
    fun getUpComingDateIndex(bookingDate: String): String {
        var index = -1

        dateUpComingBookings.value
            ?.forEachIndexed { curIndex, date ->
                if (index == -1 && date.bookingDate == bookingDate) {
                    index = curIndex
                }
            }

        return if (index > 0) ExtrasHelper.concat(index, "D_") else "D"
    }

    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Skipping an equal date avoids rebuilding the row and posting the same selection again; with
     * no selection yet the comparison fails and the row is built.
     */
    fun selectAvailableBookingDate(date: ScheduleDateBooking) {
        if (date.bookingDate == selectedAvailableBookingDate?.bookingDate)
            return

        generateDateAvailableBooking(date)
    }

    fun selectUpComingBookingDate(date: ScheduleDateBooking) {
        if (date.bookingDate == selectedUpComingBookingDate?.bookingDate)
            return

        generateDateUpComingBooking(date)
    }

    fun fetchAvailableBookings(
        latitude: String,

        longitude: String,

        bookingDate: String,

        skip: Int = 0,

        limit: Int = 10,

        refresh: Boolean = false,
    ) {
        // Only refresh calls are filtered, and only when the last skip is above zero and equal to
        // the new one. With lastAvailableSkip 10, a refresh with skip 10 returns, while skip 20 or
        // skip 0 goes through.
        if (refresh && lastAvailableSkip > 0 && lastAvailableSkip == skip)
            return

        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared; the fetcher block receives this view model together with the paging and
        // location arguments.
        viewModelScope.launch(
            context = AppDispatchers.IO,
            block = AvailableBookingsFetcher(
                refresh = refresh,
                viewModel = this@ScheduleRequestViewModel,
                skip = skip,
                latitude = latitude,
                longitude = longitude,
                bookingDate = bookingDate,
                limit = limit,
            ),
        )
    }

    fun fetchUpComingBookings(
        latitude: String,

        longitude: String,

        bookingDate: String,

        skip: Int = 0,

        limit: Int = 10,

        refresh: Boolean = false,
    ) {
        // Same rule as for available bookings, checked against lastUpComingSkip.
        if (refresh && lastUpComingSkip > 0 && lastUpComingSkip == skip)
            return

        viewModelScope.launch(
            context = AppDispatchers.IO,
            block = UpComingBookingsFetcher(
                refresh = refresh,
                viewModel = this@ScheduleRequestViewModel,
                skip = skip,
                latitude = latitude,
                longitude = longitude,
                bookingDate = bookingDate,
                limit = limit,
            ),
        )
    }

    /**
     * Builds the available date row from the current time on each call, so the first entry is
     * always today's date.
     */
    fun generateDateAvailableBooking(date: ScheduleDateBooking? = null) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        val curDisplayDateFormat = SimpleDateFormat("dd/MM")

        val calendar = Calendar.getInstance()

        val list = arrayListOf<ScheduleDateBooking>()

        // Today is selected when no date is given or the given date matches today's yyyy-MM-dd
        // string.
        val today = ScheduleDateBooking(
            bookingDate = dateFormat.format(calendar.time),

            displayBookingDate = "Hôm nay",

            isSelected = date == null || dateFormat.format(calendar.time) == date.bookingDate,
        )

        list.add(today)

        // Each pass moves the calendar one day forward, so a maximum of 3 adds the next two days
        // with dd/MM labels.
        for (i in 1 until maxDisplayedDaysForSchedule) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)

            val temp = ScheduleDateBooking(
                bookingDate = dateFormat.format(calendar.time),

                displayBookingDate = curDisplayDateFormat.format(calendar.time),

                isSelected = dateFormat.format(calendar.time) == date?.bookingDate,
            )

            list.add(temp)
        }

        // postValue can be called from any thread and delivers on the main thread.
        _dateAvailableBookings.postValue(list)

        // A date outside the displayed range still becomes the selection, although no entry in the
        // row is marked selected.
        _selectedAvailableBookingData.postValue(Once(date ?: today))

        selectedAvailableBookingDate = date ?: today
    }

    /**
     * Mirrors generateDateAvailableBooking, but writes only the upcoming row, selection event and
     * selected date.
     */
    fun generateDateUpComingBooking(date: ScheduleDateBooking? = null) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        val curDisplayDateFormat = SimpleDateFormat("dd/MM")

        val calendar = Calendar.getInstance()

        val list = arrayListOf<ScheduleDateBooking>()

        val today = ScheduleDateBooking(
            bookingDate = dateFormat.format(calendar.time),

            displayBookingDate = "Hôm nay",

            isSelected = date == null || dateFormat.format(calendar.time) == date.bookingDate,
        )

        list.add(today)

        for (i in 1 until maxDisplayedDaysForSchedule) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)

            val temp = ScheduleDateBooking(
                bookingDate = dateFormat.format(calendar.time),

                displayBookingDate = curDisplayDateFormat.format(calendar.time),

                isSelected = dateFormat.format(calendar.time) == date?.bookingDate,
            )

            list.add(temp)
        }

        _dateUpComingBookings.postValue(list)

        _selectedUpComingBookingData.postValue(Once(date ?: today))

        selectedUpComingBookingDate = date ?: today
    }

    fun updateActiveTab(index: Int) {
        activeTabIndexState.postValue(index)
    }

    /**
     * The new count is used only on the next generate call; rows that are already posted stay as
     * they are.
     */
    fun updateMaxDisplayedDaysForSchedule(value: Int) {
        maxDisplayedDaysForSchedule = value
    }
}
