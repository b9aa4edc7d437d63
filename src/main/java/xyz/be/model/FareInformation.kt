/*
 * Holds a delivery's fare, food, cash-on-delivery and fee amounts as an Android Parcelable value,
 * and derives two figures from the original fare. Only tollFare and isCalculatedFare can change
 * after construction.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

@Parcelize
data class FareInformation(
    val fareOriginal: Double,
    val fareDiscount: Double,
    val fareFinal: Double,
    val maximumTollFee: Double,
    val totalCodAmount: Double? = 0.0,
    val totalCodSuccess: Double? = 0.0,
    val totalSuccessDeliveries: Int? = 0,
    val preferredPaymentMode: Int = 1,
    val receivedCodFull: Boolean = false,
    val successFullDeliveries: Boolean = false,
    var tollFare: Double = 0.0,
    var isCalculatedFare: Boolean = false,
    val deliveryDiscount: Double = 0.0,
    val originalFoodCharges: Double = 0.0,
    val foodCharges: Double = 0.0,
    val foodDiscount: Double = 0.0,
    val totalCharges: Double = 0.0,
    val foodSmallOrderFee: Double = 0.0,
    val extraFee: Double = 0.0,
    val driverPays: Double = 0.0,
    val foodCommission: Double = 0.0,
    val parkingFee: Double = 0.0,
    val totalCashToCollectDelivery: Double = 0.0,
    val bePointDiscount: Double = 0.0,
    val fareSectionInfos: List<FareSectionInfo>? = null,
) : Parcelable {
    /**
     * The original fare divided by 50,000 and rounded to the nearest Int, with halves rounding up:
     * 120,000 gives 2.4, so 2, and 125,000 gives 2.5, so 3.
     */
    val fareInsider: Int
        get() {
            return (fareOriginal / 50_000).roundToInt()

        }

    /**
     * The original fare minus the fare discount only, so 100,000 with a 20,000 discount gives
     * 80,000. Toll and fareFinal are not used.
     */
    val tempFare: Double
        get() = fareOriginal - fareDiscount
}
