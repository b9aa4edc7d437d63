/*
 * Shows a city-tour customer's details through a data-bound layout and refreshes an
 * elapsed-duration line once a minute. setCustomerInfo binds the data, remembers it, and replaces
 * any running timer with one whose ticks post text updates to the main thread. Detaching cancels
 * and clears the timer. Reattaching rebuilds it from the remembered customer, so updates resume
 * only if setCustomerInfo received a non-null value earlier.
 */
package xyz.be.dispatch_city_tour.custome_view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Timer
import unnamed.ActualDurationClickSpan
import unnamed.MessageBuilder
import xyz.be.common.extension.getActualDurationCount
import xyz.be.common.extension.getDateTimeFromMinutes
import xyz.be.common.extension.spanWith
import xyz.be.common.utils.Log
import xyz.be.dispatch_city_tour.R
import xyz.be.dispatch_city_tour.databinding.LayoutBeCityTourBinding
import xyz.be.model.CustomerInformation

class BeCityTourView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var mBinding: LayoutBeCityTourBinding
    var timer : Timer? = null
    private var lastCustomerInfo: CustomerInformation? = null

    var isCollapsed = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = LayoutBeCityTourBinding.inflate(inflater, this, true)

        if (attrs != null) {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.BeCityTourView, 0, 0)

            // isCollapsed is read only when XML attributes are present and defaults to false;
            // setting the property later does not change the divider.
            isCollapsed = attributes.getBoolean(R.styleable.BeCityTourView_isCollapsed, false)

            mBinding.divider.visibility = if (isCollapsed) View.GONE else View.VISIBLE

            attributes.recycle()
        }
    }

    fun setCustomerInfo(customerInfo: CustomerInformation?) {
        if (customerInfo != null){
            mBinding.customerInformation = customerInfo
            lastCustomerInfo = customerInfo
            //update actual duration
            timer?.cancel()

            // A zero initial delay shows the text at once, then every 60000 ms; the thread is not
            // a daemon and runs until cancel, so both replacing and detaching cancel it.
            timer = kotlin.concurrent.timer("timerUpdateTimeCityTour", false, 0, 60000L){
                Log.e("CITYTOUR",System.currentTimeMillis().toString())
                // Timer ticks run on the timer's own thread, so the view update is posted to the
                // main looper.
                val handler = Handler(Looper.getMainLooper())
                handler.post(object : Runnable {
                    override fun run() {
                        // This code will be executed on the main thread
                        val message = MessageBuilder.newBuilder(" ").append(getDateTimeFromMinutes(context, getActualDurationCount(customerInfo.pickupDateTime))).toString()
                        val actualDurationString = context.getString(R.string.actual_rental_time)+message

                        val actualDuration = SpannableString(actualDurationString)

                        // The span covers only the appended duration text, not the label prefix.
                        actualDuration.spanWith(message, ActualDurationClickSpan(this@BeCityTourView))

                        mBinding.tvActualDuration.text = actualDuration
                    }
                })
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null timer means updates are stopped, so they restart from the last non-null customer
        // passed in.
        if (timer == null) lastCustomerInfo?.let { setCustomerInfo(it) }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

}
