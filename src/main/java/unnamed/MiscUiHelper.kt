/*
 * Collects unrelated single-method implementations in one class: a colour transfer function, a
 * creator that rebuilds a Timeline from a Bundle, a consumer that reports loaded DRM keys, an
 * extractor factory, a cursor row check and a map renderer logger. The companion holds static
 * Compose helpers that build a modifier or measure policy and then open a replaceable group on the
 * composer, plus small string, map and array utilities. Each group opened there must be closed by
 * a matching endReplaceableGroup call elsewhere. The members share no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.util.BundleUtil
import com.google.android.exoplayer2.util.Consumer
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import xyz.be.common.utils.Log
import xyz.be.driver.app.App

class MiscUiHelper : DoubleFunction, SQLiteEventStore.Function<Any?, Any?>, Bundleable.Creator<Bundleable>,
    Consumer<Any?>, ExtractorsFactory, OnMapsSdkInitializedCallback {

    companion object {
        // Builds the sized modifier, then opens the replaceable group that follows it.
        @JvmStatic
        fun sizedFillWidth(
            height: Float,
            modifier: Modifier,
            fraction: Float,
            defaultMask: Int,
            marker: Any?,
            composer: Composer,
            groupKey: Int
        ): Modifier {
            // The raw float is taken as a dp value, so 48f gives a height of 48.dp.
            val sized = modifier.height(Dp(height))
            // Bit 0 of defaultMask marks the fraction as defaulted: mask 1 gives full width
            // whatever fraction holds, and mask 0 with fraction 0.5 gives half width.
            val result = if (defaultMask and 1 != 0) sized.fillMaxWidth() else sized.fillMaxWidth(fraction)
            // The group opens only after the modifier is built, so the modifier's work stays
            // outside the group.
            composer.startReplaceableGroup(groupKey)
            return result
        }

        @JvmStatic
        @Composable
        fun rowMeasurePolicyTop(
            alignment: Alignment.Companion,
            horizontal: Arrangement.Horizontal,
            groupKey: Int
        ): MeasurePolicy {
            // Vertical alignment is always Top; only the horizontal arrangement comes from the
            // caller.
            val policy = rowMeasurePolicy(horizontal, alignment.Top)
            currentComposer.startReplaceableGroup(groupKey)
            return policy
        }

        @JvmStatic
        @Composable
        fun boxMeasurePolicyTopStart(
            alignment: Alignment.Companion,
            propagateMinConstraints: Boolean,
            groupKey: Int
        ): MeasurePolicy {
            // The policy is remembered before the group opens, so its remembered slot sits outside
            // the new group.
            val policy = rememberBoxMeasurePolicy(alignment.TopStart, propagateMinConstraints)
            currentComposer.startReplaceableGroup(groupKey)
            return policy
        }

        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun invokeWithElement(values: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
            // An index outside 0 until values.size throws before the function runs.
            return function(values[index])
        }

        @JvmStatic
        fun appendIntAndChar(value: String, number: Int, char: Char): String {
            // For example, ("id", 7, ':') gives "id7:".
            return StringBuilder(value).append(number).append(char).toString()
        }

        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            map[key] = list
            return list
        }

        @JvmStatic
        fun describeStage(stage: Int): String {
            // Codes outside 1..6 return the four-letter string "null", not a null reference.
            return when (stage) {
                1 -> "INITIALIZE"
                2 -> "RESOURCE_CACHE"
                3 -> "DATA_CACHE"
                4 -> "SOURCE"
                5 -> "ENCODE"
                6 -> "FINISHED"
                else -> "null"
            }
        }
    }

    override fun invoke(double: Double): Double {
        return Rgb.g(double)
    }

    /**
     * Window and period lists come from binders stored in the bundle, and the shuffle order comes
     * from an int array.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val timeline = Timeline.EMPTY
        val windows = Timeline.a(Timeline.Window.CREATOR, BundleUtil.getBinder(bundle, Timeline.a))
        val periods = Timeline.a(Timeline.Period.CREATOR, BundleUtil.getBinder(bundle, Timeline.b))
        var shuffledIndices = bundle.getIntArray(Timeline.c)
        // With no stored shuffle order, the identity order is used, so three windows give [0, 1,
        // 2].
        if (shuffledIndices == null) {
            val size = windows.size
            shuffledIndices = IntArray(size) { it }
        }
        return Timeline.RemotableTimeline(windows, periods, shuffledIndices)
    }

    /**
     * Any value that is not an EventDispatcher throws ClassCastException instead of being ignored.
     */
    override fun accept(value: Any?) {
        (value as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
    }

    /**
     * The no-argument form yields no extractors at all.
     */
    override fun createExtractors(): Array<Extractor> {
        return emptyArray()
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders)
    }

    /**
     * Returns true only when the cursor has at least one row, so an empty result gives false, and
     * a non-Cursor input throws on the cast.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val encoding = SQLiteEventStore.f
        return cursor.count > 0
    }

    /**
     * Logs which renderer the Maps SDK picked, and ignores any other renderer value.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        val companion = App.Companion
        when (renderer) {
            MapsInitializer.Renderer.LEGACY -> Log.d("MapRenderer", "legacy renderer")
            MapsInitializer.Renderer.LATEST -> Log.d("MapRenderer", "latest renderer")
            else -> {}
        }
    }
}
