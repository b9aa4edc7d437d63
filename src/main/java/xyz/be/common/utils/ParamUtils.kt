/*
 * Helpers for parameters sent with AppsflyerUtils.
 */
package xyz.be.common.utils

import android.content.Context

import java.util.HashMap

object ParamUtils {
    /**
     * Division then half-up rounding turns 125000.0 into 2.5 and then 3.
     */
    @JvmStatic
    fun toAppsFlyerPrice(value: Double): Long = Math.round(value / 50000)

    @JvmStatic
    fun addAppsFlyerId(context: Context?, params: HashMap<String, String>) {
        // A null context leaves params unchanged.
        context?.run { params["appsflyer_id"] = AppsflyerUtils.getId(context) }
    }
}
