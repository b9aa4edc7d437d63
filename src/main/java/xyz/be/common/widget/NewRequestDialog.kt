/*
 * Runs a countdown for a new customer request inside a bottom sheet dialog fragment, playing a
 * ring and animating a progress bar until the request's time to live runs out. Subclasses supply
 * the listeners, observers and data loading, and onViewCreated calls the three init hooks in
 * order. A caller sets the ring helper through onShow, then starts the ring with startAnimator,
 * the bar with initAnimatorAndStart and the expiry timer with startAutoDismiss. When the time left
 * is under two seconds, or the timer fires, bypassIfIdle calls onByPass on the main thread, unless
 * the dialog is hidden or paused. Dismissal and view teardown cancel the timer and release the
 * ring and animator.
 */
package xyz.be.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Timer
import xyz.be.common.R
import xyz.be.common.base.ExpandedBottomSheetDialogFragment
import xyz.be.common.extension.sendResetBroadcast
import xyz.be.common.utils.Log
import xyz.be.common.utils.RingHelper
import xyz.be.model.CustomerInformation
import xyz.be.model.Data

abstract class NewRequestDialog : ExpandedBottomSheetDialogFragment() {

    /**
     * True from a successful show until dismiss or onDestroyView; show refuses a second add while
     * it is set, and bypassIfIdle only fires when it is true.
     */
    var isDialogShowing: Boolean = false
    /**
     * Keeps the last positive value the countdown reported, so it never records the final 0;
     * startAnimator resets it.
     */
    var mCurrentProgressValue = 0
    val progressMaxValue = 1000

    var timerAnimator: ObjectAnimator? = null

    abstract fun initListener()
    abstract fun initObservable()
    abstract fun initHomeObservable()

    var mRingHelper: RingHelper? = null

    /**
     * The ring helper is stored before the fragment is added, because startAnimator, onByPass and
     * releaseRingAndAnimator reach it only through null-safe calls.
     */
    fun onShow(ringHelper: RingHelper, manager: FragmentManager, tag: String?) {
        this.mRingHelper = ringHelper

        show(manager, tag)
        Log.e("QueueDispatchDialog", "show ${tag}")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        // The show listener is a shared instance that does nothing.
        bottomSheetDialog.setOnShowListener(NoOpShowListener.instance)

        return bottomSheetDialog
    }

    fun initAnimatorAndStart(progressBarDispatch: ProgressBar, customerInformation: CustomerInformation) {
        cus = customerInformation
        val mDuration = computeRemainingTime(customerInformation)

        // With 1500 ms left, no animator is created and bypassIfIdle runs instead.
        if (mDuration < 2000) {
            bypassIfIdle()
            return
        }

        // Runs the bar's progress from 1000 down to 0 over the time left, so with 20000 ms left it
        // drops 50 units per second.
        val animator = ObjectAnimator
            .ofInt(progressBarDispatch, "progress", progressMaxValue, 0)
            .setDuration(mDuration)

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })

        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val value = animator.animatedValue as Int
                if (value > 0) {
                    mCurrentProgressValue = value
                }
            }
        })
        animator.start()
        timerAnimator = animator
    }

    var cus: CustomerInformation? = null

    abstract fun loadData(cusInfo: CustomerInformation)

    /**
     * Time left is timeToLive minus the time since receipt: a 30000 ms life received 10000 ms ago
     * gives 20000. A null receipt time counts as 0, so the whole clock time is subtracted and the
     * result is far below zero.
     */
    private fun computeRemainingTime(customerInformation: CustomerInformation): Long {

        val timeUtcNow = System.currentTimeMillis()
        val timeRegister = (customerInformation.receiveNewRequestTime ?: 0L)
        val usedTimeRequest = timeUtcNow - timeRegister
        val mDuration = customerInformation.timeToLive - usedTimeRequest

        Log.e("QueueDispatchDialog", "live ${customerInformation.timeToLive}")
        Log.e("QueueDispatchDialog", "start ${customerInformation.receiveNewRequestTime}")
        Log.e("QueueDispatchDialog", "used ${usedTimeRequest}")
        Log.e("QueueDispatchDialog", "mDuration ${mDuration}")
        return mDuration
    }

    private var paused = false
    /**
     * Pauses or resumes the countdown and records the state, which also stops bypassIfIdle from
     * firing while paused.
     */
    fun sycnAnimation(isPause: Boolean) {
        paused = isPause
        Log.e("QueueDispatchDialog", "action failed fired isPause = $isPause")
        if (isPause) {
            timerAnimator?.pause()
        } else {
            timerAnimator?.resume()
        }
    }

    open fun onByPass(msg: String? = null) {
        mRingHelper?.stopRing()
        timerAutoDismiss?.cancel()
    }

    private fun bypassIfIdle() {
        // The condition is read at call time, not when the posted block runs on the main thread.
        val condition = isDialogShowing && !paused
        Log.e("QueueDispatchDialog", "check onByPass ${condition}")
        Handler(Looper.getMainLooper()).post {
            if (condition) {
                onByPass()
            }
        }
    }

    public fun releaseRingAndAnimator() {
        // A conflict needs a global engagement id that is set, non-zero and different from this
        // request's id, with a null request counting as 0. For example, global 5 and request 7
        // leave the ring playing, while global 5 and request 5 stop it.
        val conflict = Data.customerData?.engagementId?.let {
            if (it == 0)
                return@let false

            val newId = cus?.engagementId ?: 0
            it != newId
        } == true

        if (conflict == false) {
            mRingHelper?.stopRing()
        }

        // Listeners are removed before end so that ending does not deliver a last update or end
        // callback.
        timerAnimator?.removeAllListeners()
        timerAnimator?.end()
        timerAnimator?.cancel()
        timerAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservable()
        initHomeObservable()
    }

    var timerAutoDismiss: Timer? = null
    fun startAutoDismiss(customerInformation: CustomerInformation) {
        timerAutoDismiss?.cancel()
        val time = computeRemainingTime(customerInformation)

        if (time < 2000) {
            Log.e("QueueDispatchDialog", "finish 1 fired ${customerInformation.engagementId}")
            bypassIfIdle()
            return
        }

        // The timer first fires once the time left has passed, then every second until it is
        // cancelled, which the base onByPass does.
        timerAutoDismiss = kotlin.concurrent.fixedRateTimer(name = "timerAutoDismiss", period = 1_000, daemon = false, initialDelay = time) {
            Log.e("QueueDispatchDialog", "finish 2 fired ${customerInformation.engagementId}")
            bypassIfIdle()
        }
    }

    var onCanceled: ((CustomerInformation)->Unit)? = null
    var onSucceeded: ((CustomerInformation)->Unit)? = null

    open fun startAnimator(customerInformation: CustomerInformation) {
        mCurrentProgressValue = 0
        // Clears any earlier ring and animator before playing the ring again.
        releaseRingAndAnimator()
        mRingHelper?.playRing(requireContext()) // ring
    }

    /**
     * Returns true when no context is attached, and by default first sends the activity's reset
     * broadcast.
     */
    fun beSureContext(needReset: Boolean = true): Boolean {
        if (context == null) {
            if (needReset) activity?.sendResetBroadcast()
            return true
        }
        return false
    }

    private class NoOpShowListener private constructor() : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            // Do nothing.
        }

        companion object {

            val instance = NoOpShowListener()
        }
    }

    override fun dismiss() {
        Log.e("QueueDispatchDialog", "OnDismiss ${cus?.engagementId}")
        timerAutoDismiss?.cancel()
        isDialogShowing = false
        // Uses the state-loss variant, matching show, after the timer is cancelled and the flag is
        // cleared.
        super.dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        Log.e("QueueDispatchDialog", "OnShow ${cus?.engagementId}")
        // Guards against adding the same fragment twice. State loss is allowed so showing works
        // even after state is saved, and any failure is logged and clears the flag.
        if (isDialogShowing) return
        isDialogShowing = true
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            isDialogShowing = false
            e.printStackTrace()
        }
    }

    /**
     * Teardown that does not go through dismiss still cancels the timer, clears the flag and
     * releases the ring and animator.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("QueueDispatchDialog", "onDestroyView ${cus?.engagementId}")
        timerAutoDismiss?.cancel()
        isDialogShowing = false
        releaseRingAndAnimator()
    }

    companion object {
        const val NEW_REQUEST_TAG = "NewRequestDialog-"
    }

}
