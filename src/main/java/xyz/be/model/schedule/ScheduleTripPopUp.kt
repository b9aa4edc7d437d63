/*
 * Holds a popup's numeric flag, title and message text, all mutable.
 */
package xyz.be.model.schedule

data class ScheduleTripPopUp(var flag: Int, var title: String, var message: String)
