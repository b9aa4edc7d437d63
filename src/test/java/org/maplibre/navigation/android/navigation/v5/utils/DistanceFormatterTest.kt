/*
 * Checks DistanceFormatter with a 50 m rounding increment. Short metric distances round to the
 * increment with 50 m as the floor (160 → 150 m, 20 → 50 m). Longer ones switch to kilometres,
 * with one decimal for 1234 m and none for 12345 m. Imperial shows 1000 m as 0.6 mi.
 */
package org.maplibre.navigation.android.navigation.v5.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DistanceFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun shortDistancesRoundToTheIncrementAndLongOnesToTheLargeUnit() {
        val metric = DistanceFormatter(context, "en", "metric", 50)
        assertEquals("150 m", metric.formatDistance(160.0).toString())
        assertEquals("50 m", metric.formatDistance(20.0).toString())
        assertEquals("1.2 km", metric.formatDistance(1234.0).toString())
        assertEquals("12 km", metric.formatDistance(12_345.0).toString())
        assertEquals("0.6 mi", DistanceFormatter(context, "en", "imperial", 50).formatDistance(1000.0).toString())
    }
}
