// Stand-in for Lottie's LottieAnimationView (an animation renderer): a plain image view that keeps the animation state it is given.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    var isAnimating = false
        private set

    fun playAnimation() {
        isAnimating = true
    }

    fun pauseAnimation() {
        isAnimating = false
    }

    fun cancelAnimation() {
        isAnimating = false
    }

    fun setAnimation(rawRes: Int) {}
}
