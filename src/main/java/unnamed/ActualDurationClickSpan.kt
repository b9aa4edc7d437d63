package unnamed

import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import xyz.be.common.R
import xyz.be.common.extension.SpannableBuilder

/**
 * The span of the actual rental time in BeCityTourView's line: the time in the highlight colour.
 */
class ActualDurationClickSpan(val view: View) : (SpannableBuilder) -> Unit {
    override fun invoke(builder: SpannableBuilder) {
        builder.what = ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.color_havelock_blue))
    }
}
