/*
 * Stepper state that defaults to step zero with both buttons disabled.
 */
package unnamed

data class InternalStepperUiState(
    val currentStep: Int = 0,
    val isDecreaseEnable: Boolean = false,
    val isIncreaseEnable: Boolean = false
)
