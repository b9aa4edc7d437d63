/*
 * Sorts deep link host strings into three routing groups (Flutter screens, web views and normal
 * screens) and accepts a host when any group claims it.
 */
package xyz.be.common.utils

import xyz.be.model.Data

object DeepLinkHost {
    const val WALLET = "wallet"
    const val HISTORY = "history"
    const val INBOX = "inbox"
    const val PERFORMANCE = "performance"
    const val PROFILE = "profile"
    const val INCENTIVE = "incentive"
    const val INCENTIVE_V2 = "incentivev2"
    const val RIDE = "ride"
    const val HELP = "help"
    const val REGISTRATION = "registration"
    const val LOYALTY = "loyalty"
    const val REVIEWS = "reviews"
    const val INSURANCE = "vehicle_insurance_home"
    const val TELCO = "telco"
    const val COVID_TESTING = "covid-testing"
    const val WEB  = "web"
    const val EARNING  = "earning"

    fun isFlutter(host: String?): Boolean {
        return when(host){
            HISTORY, INBOX, WALLET, PERFORMANCE, HELP, REGISTRATION, LOYALTY, REVIEWS, TELCO, INSURANCE, COVID_TESTING -> true

            // INCENTIVE counts as Flutter only while Data.enableNewDriverIncentive is exactly
            // true; null or false gives false.
            INCENTIVE -> {
               return (Data.enableNewDriverIncentive == true)
            }

            else -> {
                false
            }
        }
    }
    fun isWebView(host: String?): Boolean {
        return when(host){
            // INCENTIVE is listed here too, so with that flag on it passes both isFlutter and
            // isWebView.
            INCENTIVE,INCENTIVE_V2,EARNING,WEB -> true
            else -> {
                false
            }
        }
    }

    fun isNormal(host: String?): Boolean {
        return when(host){
            PROFILE, RIDE -> true
            else -> {
                false
            }
        }
    }

    /**
     * A null or unknown host matches no group and is rejected.
     */
    fun isWhiteList(host: String?) : Boolean {
        return isFlutter(host) || isWebView(host) || isNormal(host)
    }

}
