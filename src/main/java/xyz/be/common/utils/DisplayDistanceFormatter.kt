package xyz.be.common.utils

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.koin.core.context.KoinContextHandler
import xyz.be.core.config.UserConfig

class DisplayDistanceFormatter(private val factor: Double, private val unit: String) {

    constructor(system: MetricSystem, context: Context) : this(system.factor, system.unit)

    constructor(userConfig: UserConfig) : this(userConfig.distanceFactor, userConfig.distanceUnit)

    /**
     * Without a UserConfig the formatter takes the one the app's Koin graph gives (the signed-in
     * driver's).
     */
    constructor(context: Context, userConfig: UserConfig? = null) :
        this(userConfig ?: KoinContextHandler.get().get<UserConfig>())

    /**
     * "#.#" keeps at most one decimal, and the English symbols always use a dot.
     */
    private val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))

    fun format(value: Double): String {
        // The result equals factor * value. For example, factor 0.62 and value 10 give "6.2 KM".
        val meter = 1000 * value
        return try {
            String.format(
                "%s %s",
                decimalFormat.format((factor / 1000) * meter),
                unit.uppercase(Locale.getDefault())
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * A speed given in km/h, in the driver's unit per hour: factor 1 and 52.7 give "52.7 KM/H", or
     * "53 KM/H" rounded.
     */
    fun formatSpeed(value: Double, rounded: Boolean = false): String {
        val speed = factor * value
        return String.format(
            "%s %s/H",
            if (rounded) Math.round(speed).toString() else decimalFormat.format(speed),
            unit.uppercase(Locale.getDefault())
        )
    }
}
