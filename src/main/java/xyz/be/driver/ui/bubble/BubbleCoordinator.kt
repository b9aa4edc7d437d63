/*
 * Shows a draggable floating bubble and a hidden full-screen trash overlay through the
 * WindowManager, and moves the bubble by rewriting mainParams and pushing them with
 * updateViewLayout. Touch callbacks from BubbleMainLayout drive the bubble's position and show the
 * trash overlay. They snap the bubble onto the trash icon when it overlaps, and on release either
 * remove both overlays or start an animated pull to the nearest side edge. That pull runs on the
 * main looper and stores its end point, so a later install reopens the bubble there. install must
 * run first, because both layouts and both params are lateinit.
 */
package xyz.be.driver.ui.bubble

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.min
import xyz.be.driver.R

class BubbleCoordinator(private val context: Context, private val windowManager: WindowManager) {

  private lateinit var mainLayout: BubbleMainLayout
  private lateinit var trashLayout: BubbleTrashLayout

  private lateinit var mainParams: WindowManager.LayoutParams
  private lateinit var trashParams: WindowManager.LayoutParams

  /**
   * Starting position applied by install. It stays at the top-left corner (0, 0) until an edge
   * pull finishes.
   */
  private var lastSavedX = 0
  private var lastSavedY = 0

  private val pullToEdgeRunnable = PullToEdgeRunnable()

  /**
   * Keeps install from adding the views twice and uninstall from removing views that are not
   * attached.
   */
  private var installed = false

  var onClickBubbleIcon: (() -> Unit)? = null

  fun install() {

    if (installed) {
      return
    }

    // API 26 and later only accept TYPE_APPLICATION_OVERLAY for app overlays.
    val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    } else {
      @Suppress("DEPRECATION")
      WindowManager.LayoutParams.TYPE_PHONE
    }

    mainParams = WindowManager.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT,
      type,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      PixelFormat.TRANSPARENT
    ).apply {
      // With TOP|START gravity, x and y are offsets from the top-left, which the drag, edge and
      // collision math all assume.
      gravity = Gravity.TOP or Gravity.START
      x = lastSavedX
      y = lastSavedY
    }

    mainLayout = LayoutInflater.from(context).inflate(R.layout.bubble_main, null) as BubbleMainLayout
    mainLayout.behaviourListener = object : BubbleMainLayout.BubbleBehaviourListener {

      // The window position at press. BubbleMainLayout reports the total offset since the press,
      // so a bubble at x=100 dragged 30 px lands at 130.
      private var downX = 0
      private var downY = 0
      private var pressTime = 0L

      override fun onBubbleClicked() {
        onClickBubbleIcon?.invoke()
      }

      override fun onBubblePressDown() {
        downX = mainParams.x
        downY = mainParams.y
        pressTime = System.currentTimeMillis()
        // Cancels a running edge pull so it does not fight the drag.
        stopPullToNearestEdge()
      }

      override fun onBubbleMove(moveX: Int, moveY: Int) {
        mainParams.x = downX + moveX
        mainParams.y = downY + moveY
        updateMainLayout()

        // Once shown, the trash stays visible for the rest of the gesture. Overlap snaps the
        // bubble to the trash centre, and leaving the region releases the magnetism.
        if (isTrashShowing()) {
          if (checkTrashCollided()) {
            pullMainToTrashCenter()
            applyTrashMagnetism()
          } else {
            releaseTrashMagnetism()
          }
        } else {
          // The trash appears only on a move event arriving at least 1000 ms after the press, so a
          // quick drag never shows it.
          if (System.currentTimeMillis() >= pressTime + 1000) {
            showTrashLayout()
          }
        }
      }

      override fun onBubbleReleaseUp() {
        // Dropping onto the trash removes both overlays. Otherwise the bubble slides to an edge.
        if (isTrashShowing() && checkTrashCollided()) {
          uninstall()
        } else {
          startPullToNearestEdge()
        }
        hideTrashLayout()
      }
    }

    windowManager.addView(mainLayout, mainParams)

    trashParams = WindowManager.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT,
      type,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      PixelFormat.TRANSPARENT
    ).apply {
      x = 0
      y = 0
    }
    trashLayout = LayoutInflater.from(context).inflate(R.layout.bubble_trash, null) as BubbleTrashLayout
    // The trash overlay is added at install but stays GONE until a long drag shows it.
    trashLayout.visibility = View.GONE
    windowManager.addView(trashLayout, trashParams)

    installed = true
  }

  fun uninstall() {
    if (!installed) {
      return
    }
    windowManager.removeView(mainLayout)
    windowManager.removeView(trashLayout)
    installed = false
  }

  private fun applyTrashMagnetism() {
    trashLayout.applyMagnetism()
  }

  private fun releaseTrashMagnetism() {
    trashLayout.releaseMagnetism()
  }

  /**
   * Uses the trash icon's bounds grown by half its size on every side. An icon at left 400, width
   * 100 gives an x range of 350..550, and the bubble must lie fully inside it. Icon coordinates
   * inside the trash layout are compared directly with the bubble's window offsets.
   */
  private fun checkTrashCollided(): Boolean {

    val trashIconView = trashLayout.getChildAt(0)
    val trashIconWidth = trashIconView.measuredWidth
    val trashIconHeight = trashIconView.measuredHeight

    val trashBoundsLeft = trashIconView.left - trashIconWidth / 2
    val trashBoundsRight = trashIconView.left + trashIconWidth + trashIconWidth / 2
    val trashBoundsTop = trashIconView.top - trashIconHeight / 2
    val trashBoundsBottom = trashIconView.top + trashIconHeight + trashIconHeight / 2

    val mainBoundsLeft = mainParams.x
    val mainBoundsRight = mainParams.x + mainLayout.measuredWidth

    val mainBoundsTop = mainParams.y
    val mainBoundsBottom = mainParams.y + mainLayout.measuredHeight

    return mainBoundsLeft >= trashBoundsLeft &&
        mainBoundsRight <= trashBoundsRight &&
        mainBoundsTop >= trashBoundsTop &&
        mainBoundsBottom <= trashBoundsBottom
  }

  /**
   * Centres the bubble on the icon. An icon at left 400, width 100 has its centre at 450, so a 60
   * px bubble goes to x=420.
   */
  private fun pullMainToTrashCenter() {
    val trashIconView = trashLayout.getChildAt(0)
    val trashCenterX = trashIconView.left + trashIconView.measuredWidth / 2
    val trashCenterY = trashIconView.top + trashIconView.measuredHeight / 2
    val mainBubbleX = trashCenterX - mainLayout.measuredWidth / 2
    val mainBubbleY = trashCenterY - mainLayout.measuredHeight / 2
    mainParams.x = mainBubbleX
    mainParams.y = mainBubbleY
    windowManager.updateViewLayout(mainLayout, mainParams)
  }

  private fun isTrashShowing(): Boolean {
    // Returns false after uninstall, because the trash is then detached.
    return trashLayout.isAttachedToWindow && trashLayout.visibility == View.VISIBLE
  }

  private fun showTrashLayout() {
    trashLayout.visibility = View.VISIBLE
  }

  private fun hideTrashLayout() {
    trashLayout.visibility = View.GONE
  }

  private fun startPullToNearestEdge() {
    // Skipped after uninstall has detached the bubble.
    if (mainLayout.isAttachedToWindow) {
      val screenSize = Point()
      windowManager.defaultDisplay.getSize(screenSize)
      // Picks the edge by comparing x with half the free width. On a 1080 px screen with a 120 px
      // bubble, x below 480 goes to 0, otherwise to 960. Y is kept.
      val centerScreenX = (screenSize.x - mainLayout.width) / 2
      val moveTargetX = if (mainParams.x < centerScreenX) {
        0f
      } else {
        (screenSize.x - mainLayout.width).toFloat()
      }
      val moveTargetY = mainParams.y.toFloat()
      pullToEdgeRunnable.targetX = moveTargetX
      pullToEdgeRunnable.targetY = moveTargetY
      pullToEdgeRunnable.startTime = System.currentTimeMillis()
      pullToEdgeRunnable.handler.post(pullToEdgeRunnable)
    }
  }

  private fun stopPullToNearestEdge() {
    pullToEdgeRunnable.handler.removeCallbacks(pullToEdgeRunnable)
  }

  private fun updateMainLayout() {
    windowManager.updateViewLayout(mainLayout, mainParams)
  }

  /**
   * Called only when an edge pull reaches its target.
   */
  private fun saveMainBubbleLastRelease() {
    lastSavedX = mainParams.x
    lastSavedY = mainParams.y
  }

  // Moves the bubble step by step toward the target, reaching it after 400 ms.
  private inner class PullToEdgeRunnable : Runnable {

    val handler = Handler(Looper.getMainLooper())

    var targetX = 0f
    var targetY = 0f
    var startTime = 0L

    override fun run() {
      if (mainLayout.parent != null) {
        // Each step moves by the remaining distance times the elapsed fraction of 400 ms. At 100
        // ms with 400 px left, it moves 100 px. At progress 1 it lands exactly on the whole-pixel
        // target.
        val passed = (System.currentTimeMillis() - startTime) / 400f
        val progress = min(1f, passed)
        val moveXPlan = (targetX - mainParams.x) * progress
        val moveYPlan = (targetY - mainParams.y) * progress
        mainParams.x = mainParams.x + moveXPlan.toInt()
        mainParams.y = mainParams.y + moveYPlan.toInt()
        updateMainLayout()
        if (progress < 1f) {
          // Reposts straight away on the main handler instead of waiting for a frame, until
          // progress reaches 1.
          handler.post(this)
        } else {
          saveMainBubbleLastRelease()
        }
      }
    }
  }
}
