package xyz.be.driver.ui.bubble

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The full-screen overlay holding the trash icon (its first child) that the bubble is dropped on.
 * While the bubble is pulled in, the icon grows; released, it goes back to its size.
 */
class BubbleTrashLayout : FrameLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private var magnetismApplied = false

  fun applyMagnetism() {
    if (magnetismApplied) return
    magnetismApplied = true
    getChildAt(0)?.animate()?.scaleX(MAGNET_SCALE)?.scaleY(MAGNET_SCALE)?.setDuration(ANIMATION_DURATION)?.start()
  }

  fun releaseMagnetism() {
    if (!magnetismApplied) return
    magnetismApplied = false
    getChildAt(0)?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(ANIMATION_DURATION)?.start()
  }

  private companion object {
    const val MAGNET_SCALE = 1.3f
    const val ANIMATION_DURATION = 100L
  }
}
