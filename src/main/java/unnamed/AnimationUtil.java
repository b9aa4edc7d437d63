/*
 * Tests whether an animation's play time has reached its duration; isFinished only delegates to
 * isFinishedAtTime, so the two always agree.
 */
package unnamed;

import androidx.compose.animation.core.Animation;
import androidx.compose.animation.core.AnimationVector;

public final class AnimationUtil<T, V extends AnimationVector>
{
    public static boolean isFinishedAtTime(final Animation animation, final long playTimeNanos) {
        // The end counts as finished: a play time exactly equal to the duration returns true.
        return playTimeNanos >= animation.getDurationNanos();
    }
    
    public static boolean isFinished(final Animation animation, final long playTimeNanos) {
        return isFinishedAtTime(animation, playTimeNanos);
    }
}
