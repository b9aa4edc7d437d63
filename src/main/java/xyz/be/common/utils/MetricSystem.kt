package xyz.be.common.utils

/**
 * The unit system distances are shown in: factor turns kilometres into the unit.
 */
enum class MetricSystem(val factor: Double, val unit: String) {
    MetricSystem(1.0, "km"),
    UsSystem(0.621371, "mi"),
}
