package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import xyz.be.driver.ui.web.WebViewActivity

class WebViewDownloadListener(private val activity: WebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // The name, URL and agent are stored before the permission check so startDownload can use
        // them later, including after a permission grant.
        activity.fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        activity.mUrl = url
        activity.mUserAgent = userAgent
        val readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Before Android 10 the request happens when either permission is denied. From Android 10
        // (the download manager needs none there; Android 13 refuses it unasked) or if both are
        // granted, the download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED)) {
            // 2008 is the request code to match in the permission result callback.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), WebViewActivity.REQUEST_DOWNLOAD_CODE_PERMISSION)
        } else {
            activity.startDownload()
        }
    }
}
