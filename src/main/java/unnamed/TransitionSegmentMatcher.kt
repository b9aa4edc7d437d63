/*
 * Checks whether a transition segment runs between exactly the given initial and target states,
 * comparing them with equals. Order matters: a segment from A to B matches (A, B) but not (B, A).
 */
package unnamed

import androidx.compose.animation.core.Transition

object TransitionSegmentMatcher {
    fun <S> matchesStatesFor(
        segment: Transition.Segment<S>,
        initialState: S,
        targetState: S
    ): Boolean {
        return matchesStates(segment, initialState, targetState)
    }

    fun <S> matchesStates(
        segment: Transition.Segment<S>,
        initialState: S,
        targetState: S
    ): Boolean {
        return initialState == segment.initialState && targetState == segment.targetState
    }
}
