/*
 * Parses a trip fare response with Gson and checks how CalculateTripFareEntity.mapToDomain places
 * the pool_fare fields into the fare model.
 */
package xyz.be.repository.mapping

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFareEntity

class FareMappingTest {

    @Test
    fun tripFareResponseMapsToTheFareTheDriverCollects() {
        val json = """{"flag": 143, "pool_fare": {"fare": 50000, "pool_fare_customer_discount": 10000,
            "to_pay": 40000, "preferred_payment_mode": 2}, "sections": {}}"""
        val fare = Gson().fromJson(json, CalculateTripFareEntity::class.java).mapToDomain()

        // fare maps to fareOriginal and pool_fare_customer_discount maps to fareDiscount. to_pay
        // fills both fareFinal and tempFare.
        assertEquals(50000.0, fare.fareOriginal, 0.0)
        assertEquals(10000.0, fare.fareDiscount, 0.0)
        assertEquals(40000.0, fare.fareFinal, 0.0)
        assertEquals(40000.0, fare.tempFare, 0.0)
        assertEquals(2, fare.preferredPaymentMode)
        // The JSON has no toll field, so this 5,000,000 comes from the mapping itself.
        assertEquals(5_000_000.0, fare.maximumTollFee, 0.0)
    }
}
