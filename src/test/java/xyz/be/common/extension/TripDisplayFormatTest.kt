/*
 * Checks the Vietnamese display formats for trip durations, payment labels, fare amounts and
 * server timestamps.
 */
package xyz.be.common.extension

import org.robolectric.RuntimeEnvironment
import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.common.R
import xyz.be.model.PaymentMethod

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TripDisplayFormatTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun durationShowsDaysHoursAndMinutes() {
        assertEquals("0 phút", getDateTimeFromMinutes(context, 0))
        assertEquals("45 phút", getDateTimeFromMinutes(context, 45))
        assertEquals("1 giờ 30 phút", getDateTimeFromMinutes(context, 90))
        // 1445 minutes is 1 day (1440) plus 5 minutes; once a day count is shown, the zero hour is
        // shown too.
        assertEquals("1 ngày 0 giờ 5 phút", getDateTimeFromMinutes(context, 1445))
    }

    @Test
    fun paymentLabelGroupsCardLikeMethodsAndFallsBackToCash() {
        assertEquals(R.string.payment_by_card, paymentName(PaymentMethod.SMART_PAY.value))
        assertEquals(R.string.payment_by_qrcode, paymentName(PaymentMethod.VNPAY_QR.value))
        // An unknown method value such as 99 falls back to the cash label.
        assertEquals(R.string.payment_by_cash, paymentName(99))
    }

    @Test
    fun fareAmountsShowInDongWithDotGrouping() {
        // Thousands are grouped with dots, and the đ sign follows with no space.
        assertEquals("25.000đ", 25000.0.formatCurrencyValue())
        assertEquals("1.250.500đ", formatCurrencyValue(1250500))
        // 150000 divided by 1000 gives 150, shown with a K suffix.
        assertEquals("150K", formatCurrencyKValue(150000.0))
    }

    @Test
    fun serverTimestampsReadTheirMicrosecondsAsAFractionOfASecond() {
        // The six fraction digits 500000 are microseconds, read as 500 ms: 1700000000 seconds give
        // 1700000000000 ms, plus 500.
        assertEquals(1_700_000_000_500L, "2023-11-14T22:13:20.500000Z".parseDateTimeIso8601())
    }
}
