/*
 * Shows a progress indicator while the view model builds a QR bitmap on the IO dispatcher. The
 * bitmap is sized to the image view's layout width and includes a small logo. The image view then
 * shows the bitmap, or is hidden when none comes back, and the progress indicator is hidden in
 * both cases.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.withContext
import xyz.be.common.AppDispatchers
import xyz.be.common.R
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.driver.ui.endride.QRCodeDialogFragment

suspend fun QRCodeDialogFragment.generateQRCodeCoroutine(content: String) {
    binding.progressQRCode.beVisible()
    withContext(AppDispatchers.IO) {
        viewModel.generateQRCode(
            content,
            binding.imgQR.layoutParams.width,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_be_small)?.toBitmap()
        )
    }?.let {
        binding.imgQR.setImageBitmap(it)
    } ?: run {
        binding.imgQR.beGone()
    }
    binding.progressQRCode.beGone()
}
