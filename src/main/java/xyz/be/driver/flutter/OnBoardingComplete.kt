/*
 * Callback interface that reports whether onboarding finished; the status may be null.
 */
package xyz.be.driver.flutter

interface OnBoardingComplete{
    fun onBoardingComplete(status: Boolean?)
}
