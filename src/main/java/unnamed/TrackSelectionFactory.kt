/*
 * Serves two unrelated callbacks, and its untyped fields mean different things in each. As a
 * track-info factory, first is the selector parameters and second the per-renderer surface sizes,
 * and create builds one DefaultTrackSelector.e per track with a flag computed against the
 * viewport. As a task listener, first is an object reference and second a Mutex, and onComplete
 * hands the task over and unlocks. Each method casts to its own types, so an instance called in
 * the wrong role throws ClassCastException.
 */
package unnamed

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import android.graphics.Point
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class TrackSelectionFactory(
    val first: Any,
    val second: Any,
) : DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.e>, OnCompleteListener<Any> {
    /**
     * Computes a viewport pixel cap from the group's formats, then emits entries in track order;
     * an index outside rendererSurfaceSizes or trackSupport throws.
     */
    override fun create(
        index: Int,
        trackGroup: TrackGroup,
        trackSupport: IntArray
    ): List<DefaultTrackSelector.e?>? {
        val parameters = first as DefaultTrackSelector.Parameters
        val rendererSurfaceSizes = second as IntArray
        val ordering = DefaultTrackSelector.j
        val rendererSurfaceSize = rendererSurfaceSizes[index]
        val maxVideoWidth = parameters.viewportWidth
        val maxVideoHeight = parameters.viewportHeight
        val orientationMayChange = parameters.viewportOrientationMayChange
        // Smallest pixel count among formats that still cover the viewport; tracks up to it fit the viewport.
        val maxAllowedPixelCount: Int
        // A cap is computed only when both viewport sides are bounded; otherwise every track's
        // flag is true.
        if (maxVideoWidth != Int.MAX_VALUE && maxVideoHeight != Int.MAX_VALUE) {
            var candidateWidth = Int.MAX_VALUE
            for (i in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(i)
                val formatWidth = format.width
                // Formats with zero or unknown width or height are skipped and never affect the
                // cap.
                if (formatWidth > 0) {
                    val formatHeight = format.height
                    if (formatHeight > 0) {
                        // If orientation may change and the format's landscape/portrait sense
                        // differs from the viewport's, the viewport is fitted swapped. E.g.
                        // viewport 1280x720, format 720x1280: 921600 >= 921600, so the fit is 720
                        // by ceil(921600/720) = 1280.
                        if (orientationMayChange && formatWidth > formatHeight != maxVideoWidth > maxVideoHeight) {
                            val swappedCandidatePixels = formatWidth * maxVideoWidth
                            val swappedCandidateHeightPixels = formatHeight * maxVideoHeight
                            val swappedViewportSize =
                                if (swappedCandidatePixels >= swappedCandidateHeightPixels) {
                                    Point(
                                        maxVideoHeight,
                                        Util.ceilDivide(swappedCandidateHeightPixels, formatWidth)
                                    )
                                } else {
                                    Point(
                                        Util.ceilDivide(swappedCandidatePixels, formatHeight),
                                        maxVideoWidth
                                    )
                                }
                            // A format covers the viewport when both sides reach 98% of the fitted
                            // size, truncated.
                            val widthThreshold = (swappedViewportSize.x * 0.98f).toInt()
                            val heightThreshold = (swappedViewportSize.y * 0.98f).toInt()
                            if (formatWidth >= widthThreshold && formatHeight >= heightThreshold) {
                                val pixelCount = formatWidth * formatHeight
                                if (pixelCount < candidateWidth) {
                                    candidateWidth = pixelCount
                                }
                            }
                        } else {
                            // Fits the format's aspect ratio inside the viewport. E.g. viewport
                            // 1280x720, format 854x480: 614880 >= 614400 gives 1280 by 720, and
                            // 854 is below the 1254 threshold, so it does not cover.
                            val sameOrientationCandidatePixels = formatWidth * maxVideoHeight
                            val sameOrientationCandidateHeightPixels = formatHeight * maxVideoWidth
                            val sameOrientationViewportSize =
                                if (sameOrientationCandidatePixels >= sameOrientationCandidateHeightPixels) {
                                    Point(
                                        maxVideoWidth,
                                        Util.ceilDivide(sameOrientationCandidateHeightPixels, formatWidth)
                                    )
                                } else {
                                    Point(
                                        Util.ceilDivide(sameOrientationCandidatePixels, formatHeight),
                                        maxVideoHeight
                                    )
                                }
                            val widthThreshold = (sameOrientationViewportSize.x * 0.98f).toInt()
                            val heightThreshold = (sameOrientationViewportSize.y * 0.98f).toInt()
                            if (formatWidth >= widthThreshold && formatHeight >= heightThreshold) {
                                val pixelCount = formatWidth * formatHeight
                                if (pixelCount < candidateWidth) {
                                    candidateWidth = pixelCount
                                }
                            }
                        }
                    }
                }
            }
            // Stays Int.MAX_VALUE when no format covers, which lets every track through.
            maxAllowedPixelCount = candidateWidth
        } else {
            maxAllowedPixelCount = Int.MAX_VALUE
        }
        // A flag is true with no cap, or a known (not -1) pixel count at most the cap; with cap
        // 921600, 1920x1080 fails.
        val selections = ImmutableList.builder<DefaultTrackSelector.e?>()
        for (i in 0 until trackGroup.length) {
            val formatPixelCount = trackGroup.getFormat(i).pixelCount
            selections.add(
                DefaultTrackSelector.e(
                    index,
                    trackGroup,
                    i,
                    parameters,
                    trackSupport[i],
                    rendererSurfaceSize,
                    maxAllowedPixelCount == Int.MAX_VALUE
                        || formatPixelCount != -1 && formatPixelCount <= maxAllowedPixelCount
                )
            )
        }
        return selections.build()
    }

    // Stores the finished task and releases the coroutine waiting on the mutex.
    override fun onComplete(task: Task<Any>) {
        val switchTask = first as Ref.ObjectRef<Task<Any>>
        val completed = second as Mutex
        // The reference is filled before unlocking so the resumed waiter already sees the task.
        switchTask.element = task
        // Mutex.unlock throws on an unlocked mutex, so then only the task is stored.
        if (completed.isLocked) {
            completed.unlock(null)
        }
    }
}
