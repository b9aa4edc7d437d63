/*
 * Handles the finish click on the photo screen. It blocks repeat clicks and shows a loading
 * dialog. With an engagement, it hands the photos to the view model's processImages. Without one,
 * it returns the photos' file paths to the caller. This handler only ever sets the activity's
 * isCameraBusy flag to true.
 */
package unnamed

import android.os.Bundle
import android.view.View
import xyz.be.common.utils.Log
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.gatracker.submitPhotos
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.model.TripType

internal class TakePhotosFinishClickAction(private val activity: TakePhotosActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        Log.e("JDOE", "btnFinished Clicked " + activity.isCameraBusy)

        // A missing intent or a missing extra counts as a normal submission rather than a failed
        // one.
        val fail = activity.intent?.getBooleanExtra("delivery_fail", false) ?: false
        // A failed-delivery submission goes ahead even while the camera is busy, but a normal
        // submission is ignored while the camera is busy.
        if (!activity.isCameraBusy || fail) {
            activity.isCameraBusy = true
            activity.loadingDialog = LoadingDialog.getInstanceAndShow(
                activity,
                true
            )

            // A missing engagement_id reads as 0, and 0 takes the local-result branch below.
            val engagementId = activity.intent?.getIntExtra("engagement_id", 0) ?: return

            if (engagementId != 0) {
                // deliveryId stays null only for normal submissions on non-food trips, while food
                // trips and failed submissions read delivery_id with 0 as its default.
                var deliveryId: Int? = null
                if (!fail) {
                    if (activity.tripType == TripType.FOOD) {
                        deliveryId = activity.intent.getIntExtra("delivery_id", 0)
                    } else {
                        // Non-food pickups log their submit event here, while food trips log
                        // submitPhotos after processImages instead.
                        activity.appTracker.deliveryDefaultEvent(
                            "delivery_pickup_submit_photo"
                        )
                    }
                } else {
                    deliveryId = activity.intent.getIntExtra("delivery_id", 0)
                }

                activity.takePhotosViewModel.processImages(
                    engagementId,
                    activity.campaignId,
                    deliveryId,
                    activity.contentResolver,
                    fail,
                    activity.tripType
                )

                if (activity.tripType == TripType.FOOD) {
                    activity
                        .appTracker
                        .submitPhotos(engagementId)
                }
            } else {
                // Each item adds one entry in order, and an item with no file adds an empty
                // string, so the indices still line up with the items.
                val list = ArrayList<String>()
                activity.takePhotosViewModel.items.forEach {
                    list.add(it.file?.absolutePath ?: "")
                }
                val bundle = Bundle()
                bundle.putStringArrayList("response_pics", list)
                // For example, two items where the second has no file give ["/path/a.jpg", ""]
                // under response_pics, together with true.
                activity.onResult(true, bundle)
            }
        }
    }
}
