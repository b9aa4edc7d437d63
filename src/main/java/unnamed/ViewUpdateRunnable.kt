/*
 * Runs one of seven deferred tasks chosen by kind, casting target to the type each branch needs.
 * Kinds 0, 1, 3 and 4 delegate to library helpers, and kind 2 advances a shared countdown. The
 * remaining kinds update view visibility in the home fragment or the photo activity.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.firebase.installations.FirebaseInstallations
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

/** Runnable shared by several call sites; [kind] selects the task to run. */
class ViewUpdateRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val b = target as AndroidComposeViewAccessibilityDelegateCompat
                AndroidComposeViewAccessibilityDelegateCompat.b(b)
            }
            1 -> {
                val b = target as DelayMetCommandHandler
                DelayMetCommandHandler.b(b)
            }
            2 -> {
                // Counts down one pending step; completes at zero, fails if the count drops below zero.
                val b = target as CountdownCompletion
                // Holding the lock keeps the decrement and the check atomic across threads, and
                // once isDone is true, further runs change nothing. With pendingCount 2, the first
                // run leaves 1 and the second reaches 0 and completes.
                synchronized(b.lock) {
                    if (!b.isDone) {
                        b.pendingCount--
                        val l = b.pendingCount
                        when {
                            l > 0 -> { /* continue */ }
                            l == 0L -> b.complete()
                            else -> b.fail(IllegalStateException())
                        }
                    }
                }
            }
            3 -> {
                val b = target as DashMediaSource
                b.d()
            }
            4 -> {
                val b = target as FirebaseInstallations
                b.b(false)
            }
            5 -> {
                val b = target as HomeFragment
                // A missing binding throws instead of silently skipping the visibility update.
                val binding = b.binding ?: throw UninitializedPropertyAccessException("uiBinding")
                binding.viewItem.beVisible()
            }
            else -> {
                val b = target as TakePhotosV2Activity
                val h = b.uiBinding ?: throw UninitializedPropertyAccessException("uiBinding")
                // The switch-camera button shows only when both cameras exist and hasMinPhoto is
                // false, so a device with just a front camera hides it.
                h.btnSwitchCamera.beVisibleIf(b.hasBackCamera() && b.hasFrontCamera() && !b.hasMinPhoto)
            }
        }
    }
}
