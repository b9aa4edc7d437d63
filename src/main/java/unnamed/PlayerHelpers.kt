/*
 * Groups unrelated callbacks and static helpers. The class itself serves as a bundle creator for
 * timeline periods, an extractor factory, a track selection listener and a version extractor. The
 * companion holds small stateless functions for layout offsets, strings, maps, Compose groups and
 * paths. No state is shared between any of them.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Placeable

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbz
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.platforminfo.LibraryVersionComponent

import kotlin.jvm.internal.Intrinsics

class PlayerHelpers : Bundleable.Creator<Bundleable>, ExtractorsFactory, TrackSelector.InvalidationListener,
    LibraryVersionComponent.VersionExtractor<Any?> {
    companion object {
        /**
         * Integer division truncates: width 100, placeable 40 and divisor 2 give 30. A wider
         * placeable gives a negative offset, and divisor 0 throws.
         */
        @JvmStatic
        fun centerOffset(placeable: Placeable, width: Int, divisor: Int) = (width - placeable.width) / divisor

        /**
         * The descriptor built from the passed builder is not returned; the caller gets a fresh
         * builder for name.
         */
        @JvmStatic
        fun fieldWithProperty(tag: Int, builder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
            val property = zzbz().apply { zza(tag) }
            builder.withProperty(property.zzb()).build()
            return FieldDescriptor.builder(name)
        }

        /**
         * Example: ("v", 1, ".", 2) gives "v1.2".
         */
        @JvmStatic
        fun concatFourParts(prefix: String, first: Int, separator: String, second: Int) = prefix + first + separator + second

        /**
         * Replaces any list already stored under key, then returns the new empty list for the
         * caller to fill.
         */
        @JvmStatic
        fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?) = ArrayList<Any?>().also { map[key] = it }

        // Null checks report the names handed in by the caller.
        @JvmStatic
        fun checkedIterator(iterable: Iterable<*>?, iterableName: String?, function: Function1<*, *>?, functionName: String?): Iterator<*> {
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            // The function argument is only null-checked and never invoked.
            Intrinsics.checkNotNullParameter(function, functionName)
            return iterable!!.iterator()
        }

        /**
         * Never returns normally, so callers can use it in any expression position.
         */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun unsupported(): Nothing = kotlinx.coroutines.flow.noImpl()

        /**
         * Runs block, records an empty group under groupKey, then closes a node and two
         * replaceable groups. The caller must have opened two replaceable groups and then a node
         * before the call.
         */
        @JvmStatic
        fun <T> invokeAndEndGroups(changed: Int, block: (SkippableUpdater<T>, Composer, Int) -> Unit, updater: SkippableUpdater<T>, composer: Composer, groupKey: Int) {
            block(updater, composer, changed)
            composer.startReplaceableGroup(groupKey)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        /**
         * Starting from the current point, this draws to (x, y), moves dy vertically and closes
         * back to the subpath start. From (0,0), with (10,0) and dy 5, it traces a triangle.
         */
        @JvmStatic
        fun lineToVertical(builder: PathBuilder, x: Float, y: Float, dy: Float) {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.close()
        }
    }

    /**
     * Throws if context is not a Context. An absent applicationInfo yields an empty string.
     */
    override fun extract(context: Any?): String = (context as Context).applicationInfo?.let { it.targetSdkVersion.toString() } ?: ""
    /**
     * Each call returns a new array holding one AMR extractor.
     */
    override fun createExtractors(): Array<Extractor> = arrayOf(AmrExtractor())
    override fun onTrackSelectionsInvalidated() {
        // Reading the field only makes sure DownloadHelper is initialised.
        val parameters: DefaultTrackSelector.Parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT
    }
    /**
     * Missing keys fall back to the defaults given. The ad state stays AdPlaybackState.NONE unless
     * a nested bundle is present.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val windowIndex = bundle.getInt(Timeline.Period.b, 0)
        val durationUs = bundle.getLong(Timeline.Period.c, -9223372036854775807L)
        val positionInWindowUs = bundle.getLong(Timeline.Period.d, 0L)
        val isPlaceholder = bundle.getBoolean(Timeline.Period.e, false)
        val adStateBundle = bundle.getBundle(Timeline.Period.f)
        var adPlaybackState = AdPlaybackState.NONE
        if (adStateBundle != null) {
            adPlaybackState = AdPlaybackState.CREATOR.fromBundle(adStateBundle)
        }
        val period = Timeline.Period()
        // Id and uid are left null because the bundle does not carry them.
        period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder)
        return period
    }
}
