/*
 * Sends one named event with its parameters to each requested analytics platform, or to every
 * platform from AnalyticsPlatform.toList() when none are given.
 */
package xyz.be.common.utils

import android.os.Bundle

import xyz.be.common.ga.AnalyticsTrackers

object AnalyticsDelegate {
    fun doTrack(eventName: String?, params: Map<String, Any>?, platforms: List<String>?) {
        if (eventName.isNullOrEmpty()) {
            return
        }

        // A null or empty parameter map drops the event entirely instead of sending it bare.
        if (params.isNullOrEmpty()) {
            return
        }

        val list = java.util.ArrayList<String>()
        if (platforms.isNullOrEmpty()) {
            list.addAll(AnalyticsPlatform.toList())
        } else {
            list.addAll(platforms)
        }
        for (s in list) {
            // Platform names that match neither constant fall through silently.
            when (s) {
                AnalyticsPlatform.Insider -> {
                    InsiderTrackingUtils.trackStatic(eventName, params)
                }
                AnalyticsPlatform.Firebase -> {
                    val bundle = Bundle()
                    for ((key, value) in params) {
                        // Every value is flattened with toString(), so an Int 5 arrives as "5".
                        bundle.putString(key, value.toString())
                    }
                    AnalyticsTrackers.getInstance()?.trackEvent(eventName, bundle)
                }
            }
        }
    }
}
