/*
 * Wraps a view's BottomSheetBehavior so that its peek height is also published as LiveData, and
 * offers slide callbacks that ignore state changes. Changes made through peekHeight or
 * setPeekHeight keep the behavior and the LiveData in step. Setting behavior.peekHeight directly
 * skips the LiveData.
 */
package xyz.be.common.listener

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StateBottomSheetBehavior(view: View) {

    val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)

    private val peekHeightData = MutableLiveData<Int>()

    val peekHeightLiveData: LiveData<Int>
        get() = peekHeightData

    var peekHeight: Int
        get() = behavior.peekHeight
        /**
         * The JvmName stops this setter from clashing on the JVM with setPeekHeight(Int) below.
         */
        @JvmName("updatePeekHeight")
        set(value) {
            behavior.peekHeight = value
            // LiveData.setValue must run on the main thread.
            peekHeightData.value = value
        }

    fun setPeekHeight(height: Int): StateBottomSheetBehavior = apply { peekHeight = height }

    fun setCollapsed() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun onSlide(callback: (View, Float) -> Unit) {
        // Each call adds one more callback alongside any added earlier.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback(bottomSheet, slideOffset)
        })
    }

    fun onSlide(callback: (Float) -> Unit) = onSlide { _, slideOffset -> callback(slideOffset) }
}
