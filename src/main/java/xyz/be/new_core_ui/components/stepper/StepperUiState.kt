/*
 * Starting value and inclusive bounds for BeStepper; with all defaults it shows 0 with both
 * buttons disabled.
 */
package xyz.be.new_core_ui.components.stepper

data class StepperUiState(
    val initValue: Int = 0,
    val minValue: Int = 0,
    val maxValue: Int = 0,
)
