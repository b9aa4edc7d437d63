/*
 * While the action row is visible, refreshes the photo list and enables the buttons by how many
 * slots hold a taken photo.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.takephoto.CameraAdapter
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel

class TakePhotosListUpdater(
  private val activity: TakePhotosV2Activity,
  private val viewModel: TakePhotosV2ViewModel
) : (List<PhotoItem>) -> Unit {
  override fun invoke(photos: List<PhotoItem>) {
    val binding = activity.uiBinding
    if (binding.lnlAction.visibility == View.VISIBLE) {
      // The count comes from the view model's items, not from the list passed in.
      val totalTakenPhoto = viewModel.items.filter { it.file != null }.size
      val btnSavePhotos = binding.btnSavePhotos
      val takePhotoSetting = activity.takePhotoSetting
      // Save needs at least minPhoto photos, or none without a setting; for example, minPhoto 3
      // with 2 taken stays disabled.
      btnSavePhotos.isEnabled = totalTakenPhoto >= (takePhotoSetting?.minPhoto ?: 0)
      val btnTakeNewPhotos = binding.btnTakeNewPhotos
      // Taking more stays enabled while any slot lacks a file.
      btnTakeNewPhotos.isEnabled = totalTakenPhoto < viewModel.items.size
      val adapter = binding.rvCaptureImages.adapter as? CameraAdapter
      adapter?.submitList(photos)
    }
  }
}
