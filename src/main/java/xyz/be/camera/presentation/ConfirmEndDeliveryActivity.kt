/*
 * Collects photos for ending a delivery and hands them to the TakePhotosViewModel for upload, then
 * reports success to the caller with RESULT_OK. onCreate binds the layout, shows the
 * cash-on-delivery amount, registers click handlers and LiveData observers, and sizes the photo
 * list from Data.maximumImageToUploadEnd. When the view model asks for a photo, TakePhotosActivity
 * is started, and its result is turned into PhotoItems in onActivityResult. The end-delivery
 * button starts processImages, and the uploadImages or failedTakePhoto observer then finishes the
 * screen or shows a dialog. The global Data.photoEndDelivery flag is true only while this activity
 * exists.
 */
package xyz.be.camera.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.camera.R
import xyz.be.camera.databinding.ActivityConfirmEndDeliveryBinding
import xyz.be.camera.domain.PhotoItem
import xyz.be.camera.end_ride.PhotoAdapter
import xyz.be.camera.image_preview.ImageViewerDialog
import xyz.be.common.base.BaseActivity
import xyz.be.common.base.BaseViewModel
import xyz.be.common.floating.FloatingViewService
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.model.Data
import java.io.File
import java.util.ArrayList

class ConfirmEndDeliveryActivity : BaseActivity() {
    private val takePhotosViewModel by viewModel<TakePhotosViewModel>()
    private lateinit var binding: ActivityConfirmEndDeliveryBinding
    /**
     * Set when end-delivery is pressed and cleared by the upload or failure observer, so a second
     * tap cannot start another processImages while one is running.
     */
    private var isInProcessing:Boolean = false

    companion object {
        const val REQUEST_CODE_TAKE_PHOTO = 100
        const val ENGAGEMENT_ID = "engagement_id"
        const val DELIVERY_ID = "delivery_id"
        const val COD_AMOUNT = "cod_amount"

        @JvmStatic
        fun newIntent(context: Context, engagementId: Int, deliveryId: Int, codeAmount: Double) =
            Intent(context, ConfirmEndDeliveryActivity::class.java).apply {
                putExtra(ENGAGEMENT_ID, engagementId)
                putExtra(DELIVERY_ID, deliveryId)
                putExtra(COD_AMOUNT, codeAmount)
            }
    }

    override fun getViewModel(): BaseViewModel = takePhotosViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the photo screen that carries extras is handled. Cancelled
        // or other results leave the photo list unchanged.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            val extras = data.extras ?: return

            // With the "responses_by_pas" flag, the photo step is treated as done and this screen
            // closes at once with RESULT_OK.
            if (extras.getBoolean("responses_by_pas", false)) {
                returnResultOk()
            } else {
                val list: ArrayList<PhotoItem> = arrayListOf()
                val responsePhotos: ArrayList<String>? =
                    extras.getStringArrayList("response_pics")
                // Each returned path becomes one PhotoItem, so two paths give two items. A missing
                // list still calls addPhoto with an empty list.
                responsePhotos?.forEach {
                    list.add(PhotoItem(file = File(it)))
                }
                takePhotosViewModel.addPhoto(list)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays true until onDestroy resets it.
        Data.photoEndDelivery = true
        binding = DataBindingUtil.setContentView(
            this@ConfirmEndDeliveryActivity,
            R.layout.activity_confirm_end_delivery
        )

        binding.mViewModel = takePhotosViewModel

        val codeAmount: Double = intent?.getDoubleExtra(COD_AMOUNT, 0.0)?:0.0
        binding.codAmount = codeAmount

        // The observers are registered before the adapter is set. LiveData only delivers once the
        // activity is started, so the adapter cast in the photos observer already finds the
        // PhotoAdapter.
        initListener()
        initObservable()
        configRecyclerView()
        initPhoto()
    }

    override fun onDestroy() {
        super.onDestroy()
        Data.photoEndDelivery = false
        // Captured photos live only as long as this screen, so the folder is removed when it is
        // destroyed, but not on a configuration change, as the kept view model still lists them.
        if (!isChangingConfigurations) takePhotosViewModel.deleteImageFolder(this)
    }

    override fun onResume() {
        super.onResume()
        // Hide the floating bubble shortly after the screen comes back
        try {
            // Runs on every resume and stops FloatingViewService 1000 ms later.
            Handler().postDelayed({
                stopService(
                Intent(
                    this,
                    FloatingViewService::class.java
                )
            )
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initPhoto(){

        Log.e("DEVTAG", "END max image: " + Data.maximumImageToUploadEnd)
        takePhotosViewModel.initPhoto(Data.maximumImageToUploadEnd)
    }

    private fun configRecyclerView() {
        binding.rvImages.adapter = PhotoAdapter(takePhotosViewModel)
    }
    private fun initListener() {
        binding.btnClose.setSafeOnClickListener {
            finish()
        }
        binding.btnEndDelivery.setSafeOnClickListener {
            Log.e("DEVTAG", "btnFinished Clicked $isInProcessing")
            if (isInProcessing) {
                return@setSafeOnClickListener
            }
            isInProcessing = true
            // The loading dialog is only dismissed in the failure observer. On success,
            // returnResultOk closes the activity.
            LoadingDialog.getInstanceAndShow(this, true)

            val intent=this.intent
            intent?.let {
                // The engagement and delivery ids come from the launch intent, and the second
                // argument is always an empty string.
                takePhotosViewModel.processImages(it.getIntExtra(ENGAGEMENT_ID, 0), "", it.getIntExtra(DELIVERY_ID, 0), this@ConfirmEndDeliveryActivity.contentResolver)
            }



        }
    }

    private fun initObservable() {
        takePhotosViewModel.photos.observe(this, Observer {
            // Relies on configRecyclerView having installed a PhotoAdapter.
            val adapter = binding.rvImages.adapter as PhotoAdapter
            adapter.setData(it)
        })

        takePhotosViewModel.isFinished.observe(this, Observer {
            binding.btnEndDelivery.isEnabled = it
            // The button is enabled with dark text when the view model reports finished, and
            // disabled with grey text otherwise.
            binding.btnEndDelivery.setTextColor(Color.parseColor(if (it) "#203048" else "#798391"))
        })

        takePhotosViewModel.requestTakePhoto.observe(this, Observer {
            // Passes remainingPhotoCount so the camera screen knows how many more photos fit.
            startActivityForResult(
                TakePhotosActivity.newIntent(
                    this,
                    null,
                    takePhotosViewModel.remainingPhotoCount
                ),
                REQUEST_CODE_TAKE_PHOTO
            )
        })

        takePhotosViewModel.requestPreviewPhoto.observe(this, Observer { position ->
            val itemsStringPath = arrayListOf<String>()

            for (item in takePhotosViewModel.items) {
                // An item without a file adds an empty path, so the list indexes still match the
                // clicked position.
                itemsStringPath.add(item.file?.absolutePath ?: "")
            }
            ImageViewerDialog.newInstance(itemsStringPath, position)
                .show(supportFragmentManager, ImageViewerDialog::class.java.simpleName)
        })


        // A successful upload clears the guard and returns RESULT_OK to the caller.
        takePhotosViewModel.uploadImages.observe(this) {
            isInProcessing = false
            returnResultOk()
        }

        takePhotosViewModel.failedTakePhoto.observe(this, Observer {
            isInProcessing = false
            LoadingDialog.getInstanceAndShow(this, false)
            // If the event is true and not yet handled, the user may skip the upload and still
            // finish with RESULT_OK. Retry only closes the dialog, so the button must be pressed
            // again. Any other value shows the general error.
            if (it.contentIfNotHandled == true) {
                val stringMessage =
                    getString(R.string.message_dialog_bypass_photo_upload)
                ConfirmationDialog.getInstanceAndShow(
                    this,
                    stringMessage,
                    negativeText = getString(R.string.skip),
                    negativeCallback = {
                        returnResultOk()
                    },
                    positiveText = getString(R.string.btn_retry),
                    positiveCallback = {})
            } else {
                val stringMessage = getString(R.string.general_error)
                ConfirmationDialog.getInstanceAndShow(this, stringMessage, positiveCallback = {

                })
            }
        })
    }

    /**
     * Shared by the bypass flag, the successful upload and the skip choice. It sets the result
     * before finishing and then applies the left slide animation.
     */
    fun returnResultOk() {
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
}
