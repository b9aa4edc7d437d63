/*
 * A ConstraintLayout that inflates view_loading into itself when built, and can be created from
 * code or XML through the overloaded constructors.
 */
package xyz.be.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import xyz.be.common.R

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_loading,
            this,
            true
        )
    }
}
