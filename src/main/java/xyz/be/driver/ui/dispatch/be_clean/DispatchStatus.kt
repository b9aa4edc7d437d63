package xyz.be.driver.ui.dispatch.be_clean

/**
 * The clean order's dispatch status. Only the status a missing value falls back to is named; while
 * the order is at it, the driver may still cancel.
 */
enum class DispatchStatus(val value: Int) {
    VEHICLE_AVAILABLE(0)
}
