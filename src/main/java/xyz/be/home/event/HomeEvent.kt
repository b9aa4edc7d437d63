/*
 * Declares the navigation actions that open a help section or an in-app web view from an activity,
 * including payment pages.
 */
package xyz.be.home.event

import android.app.Activity

interface HomeEvent {

    fun openHelpSection(activity: Activity, helpSection: Int)
    fun openWebView(activity: Activity, title: String, url: String)
    fun openWebViewWithDataSource(activity: Activity, title: String, data: String)
    fun openWebViewForPayment(activity: Activity, title: String?, module: String, html: String?, url: String?)
}
