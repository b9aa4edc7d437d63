/*
 * Static helpers for Compose layout, path and string building, logging and tracking. Two of the
 * Compose helpers open replaceable groups on the composer and leave them open, so the caller must
 * end those groups in reverse order. The null-check helpers throw through Kotlin's parameter check
 * before doing any other work. The visibility suppression lets this file call internal Compose
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import com.google.android.exoplayer2.util.Log
import kotlin.jvm.internal.Intrinsics
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.gatracker.trackEventWithUserInfo

object AppUiUtils {
    /**
     * Returns a new builder whose current point is already (startX, startY), so the first line or
     * relative command starts from there.
     */
    @JvmStatic
    fun rememberPathBuilder(startX: Float, startY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        return builder
    }

    /**
     * Returns the column [MeasurePolicy] for the given arrangement, aligned to the start,
     * and then opens a replaceable group with the given [key].
     */
    @JvmStatic
    @Composable
    fun columnMeasurePolicy(
        alignment: Alignment.Companion,
        verticalArrangement: Arrangement.Vertical,
        key: Int
    ): MeasurePolicy {
        val policy = androidx.compose.foundation.layout.columnMeasurePolicy(
            verticalArrangement,
            alignment.Start
        )
        // The group is still open on return; the caller must end it with a matching
        // endReplaceableGroup.
        currentComposer.startReplaceableGroup(key)
        return policy
    }

    /**
     * Changes the caller's builder, so later calls keep appending; for example, a builder holding
     * "a" with text "b" and suffix ',' returns "ab,".
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, text: String, suffix: Char): String {
        builder.append(text)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun checkedIterator(
        sequence: Sequence<*>?,
        sequenceName: String,
        function: Function1<*, *>?,
        functionName: String
    ): Iterator<*> {
        // Each check throws if its value is null and names the parameter with the given string;
        // the function is only checked and is never applied.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return sequence!!.iterator()
    }

    /** Invokes the content with the given updater and opens two nested replaceable groups. */
    @JvmStatic
    fun invokeWithGroups(
        changed: Int,
        function: Function3<SkippableUpdater<*>, Composer, Int, Unit>,
        updater: SkippableUpdater<*>,
        composer: Composer,
        outerKey: Int,
        innerKey: Int
    ) {
        // The content runs first, so its groups come before the two opened here; both stay open,
        // and the caller must end the inner group first.
        function(updater, composer, changed)
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(innerKey)
    }

    @JvmStatic
    fun logWarning(prefix: String, message: String, tag: String) {
        // Prefix and message are joined with no separator, so "Load: " and "timeout" log "Load:
        // timeout".
        Log.w(tag, StringBuilder(prefix).append(message).toString())
    }

    @JvmStatic
    fun trackWithParam(
        checkedTracker: AppTracker?,
        checkedName: String,
        key: String,
        value: String,
        tracker: AppTracker,
        eventName: String
    ) {
        // Only checkedTracker is null-checked; the event goes through tracker with a one-entry map
        // from key to value.
        Intrinsics.checkNotNullParameter(checkedTracker, checkedName)
        tracker.trackEventWithUserInfo(eventName, mapOf(key to value))
    }
}
