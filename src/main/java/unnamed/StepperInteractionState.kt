/*
 * An immutable snapshot of a stepper's value and of which directions may still change it.
 */
package unnamed

data class StepperInteractionState(
    val value: Int,
    val canDecrease: Boolean,
    val canIncrease: Boolean,
)
