/*
 * Data-binding adapters that let layouts fill image views from XML attributes: a remote image URL,
 * a destination marker chosen from customer information, and a vehicle icon. The URL and vehicle
 * adapters load through Glide with a cross-fade and hide the view when there is nothing to show,
 * so layouts need not bind visibility separately.
 */
package xyz.be.dispatch_delivery_multiple

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.vectorDrawableToBitmapWithText
import xyz.be.model.CustomerInformation

@BindingAdapter("setImageUrl")
fun setImageFromUrl(imageView: AppCompatImageView, url: String?) {
    // Null, empty or whitespace-only URLs hide the view instead of starting a load.
    if (url.isNullOrBlank()) {
        imageView.beGone()
    } else {
        imageView.beVisible()
        Glide.with(imageView.context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}

@BindingAdapter("customerInfo")
fun setImageResource(imageView: AppCompatImageView, customerInformation: CustomerInformation?) {
    // Because the flag is a nullable Boolean, a null customer or a null flag falls to the pick-up
    // icon, just as false does.
    when (customerInformation?.isDeliveryStartAvailable) {
        true -> {
            val drawable =
                ContextCompat.getDrawable(imageView.context, R.drawable.ic_destination_yellow)
            val deliveryInfoItem =
                customerInformation.dropOffInformation.firstOrNull { it.isDeliveryInProgress() }
            customerInformation.run {
                // Only multi-drop orders whose smart-logistics flag is exactly false get a
                // numbered marker, so a null flag gets the plain drop-off icon. The number is the
                // priority of the first in-progress drop-off: priority 3 draws "3", and with none
                // in progress it draws "0".
                if (isDeliveryMultiple && isSmartLogistic == false) imageView.setImageBitmap(
                    drawable.vectorDrawableToBitmapWithText(
                        imageView.context, (deliveryInfoItem?.priority ?: 0).toString(), 0, false, true
                    )
                ) else imageView.setImageResource(R.drawable.ic_drop_off_location)
            }
        }

        else -> {
            imageView.setImageResource(R.drawable.ic_pick_up_location)
        }
    }
}

@BindingAdapter("setIconUrl")
fun setVehicleImage(imageView: AppCompatImageView, customerInformation: CustomerInformation?) {
    // The market flag wins over any vehicle image. Otherwise a null customer or a blank image
    // hides the view.
    if (customerInformation?.isBeMarket == true) {
        imageView.beVisible()
        Glide.with(imageView.context)
            .load(R.drawable.ic_be_di_cho)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    } else if (customerInformation?.vehicleImage.isNullOrBlank()) {
        imageView.beGone()
    } else {
        imageView.beVisible()
        Glide.with(imageView.context)
            .load(customerInformation?.vehicleImage)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
