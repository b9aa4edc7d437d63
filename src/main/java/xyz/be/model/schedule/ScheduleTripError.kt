/*
 * Holds a scheduling error's numeric flag and message, plus an optional popup that defaults to
 * null.
 */
package xyz.be.model.schedule

data class ScheduleTripError(var flag: Int, var message: String, var scheduleTripPopUp: ScheduleTripPopUp? = null)
