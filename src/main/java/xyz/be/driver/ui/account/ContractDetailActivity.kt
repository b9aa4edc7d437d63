/*
 * Shows one contract page in a WebView. The page is loaded with a session cookie and a progress
 * indicator, and its permission and file-picker requests are answered from inside the app. `start`
 * packs the id, URL and cookie into the intent, and `onCreate` reads them back through the lazy
 * fields. `onCreate` then configures the WebView, sets the cookie and loads the page. The web
 * clients then drive the progress view and watch each loaded URL for a rejected decision. A file
 * request from the page is parked in `filePathCallback`, and the permission or picker result
 * completes it later.
 */
package xyz.be.driver.ui.account

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.net.URI
import unnamed.FinishActivityAction2
import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.beVisible
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.FragmentContractDetailBinding

class ContractDetailActivity : AppCompatActivity() {

    private lateinit var uiBinding: FragmentContractDetailBinding
    /**
     * Holds the page's pending file-chooser callback between `onShowFileChooser` and the
     * permission or picker result. It is reset to null once answered, so each callback receives at
     * most one value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        private const val CONTRACT_ID = "contract_id"

        private const val CONTRACT_URL = "contract_url"

        private const val COOKIE_NAME = "cookie_name"

        private const val COOKIE_VALUE = "cookie_value"

        /**
         * Empty arguments are left out of the intent. The lazy fields below turn a missing extra
         * back into an empty string, so empty and absent look the same to the screen.
         */
        fun start(context: Context, contractId: String, contractUrl: String, cookieName: String, cookieValue: String) {
            val intent = Intent(context, ContractDetailActivity::class.java)
            if (contractId.isNotEmpty()) intent.putExtra(CONTRACT_ID, contractId)
            if (contractUrl.isNotEmpty()) intent.putExtra(CONTRACT_URL, contractUrl)
            if (cookieName.isNotEmpty()) intent.putExtra(COOKIE_NAME, cookieName)
            if (cookieValue.isNotEmpty()) intent.putExtra(COOKIE_VALUE, cookieValue)
            context.safeStartActivity(intent)
        }
    }

    /**
     * Lazy, so the intent is read on first `.value`, when the activity already has its intent.
     */
    private val contractId = lazy { intent.getStringExtra(CONTRACT_ID) ?: "" }
    private val contractUrl = lazy { intent.getStringExtra(CONTRACT_URL) ?: "" }
    private val cookieName = lazy { intent.getStringExtra(COOKIE_NAME) ?: "" }
    private val cookieValue = lazy { intent.getStringExtra(COOKIE_VALUE) ?: "" }

    private val webViewClient = object : WebViewClient() {
        // The progress view and the WebView swap visibility here and in `onPageStarted`, so only
        // one of them shows at a time.
        override fun onPageFinished(view: WebView, url: String) {
            uiBinding.run {
                progress.beInvisible()
                webView.beVisible()
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            uiBinding.run {
                progress.beVisible()
                webView.beInvisible()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // This older string overload loads the link in this same WebView and returns true, so
        // navigation stays in the app. The request overload above returns the default, which also
        // lets the WebView load the link itself.
        override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
            view.loadUrl(urlNewString)
            return true
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
        }

        // Called for every resource the page loads, not only top-level pages, so `handleAction`
        // also sees subresource URLs. A null URL becomes the text "null", which never matches.
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            handleAction(url.toString())
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // Location is granted only to the contract URL's host, and the `false` retain flag
            // means the choice is not remembered.
            callback?.invoke(origin, isContractOrigin(origin), false)
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // Media and other permission requests get all requested resources for the contract
            // host and are denied for any other origin. A null request is ignored.
            if (request != null && isContractOrigin(request.origin?.toString())) request.grant(request.resources) else request?.deny()
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            //Double check that we don't have any existing callbacks
            this@ContractDetailActivity.filePathCallback?.onReceiveValue(null)
            // Any older callback has already been answered with null above, so the page is never
            // left waiting on two choosers.
            this@ContractDetailActivity.filePathCallback = null
            this@ContractDetailActivity.filePathCallback = filePathCallback

            // Returning true tells the WebView that the app will answer `filePathCallback` itself.
            openFileChooser()
            return true
        }
    }

    private fun isContractOrigin(origin: String?): Boolean {
        val host = Uri.parse(contractUrl.value).host ?: return false
        return origin != null && Uri.parse(origin).host == host
    }

    // A rejected signing shows an error dialog that closes the screen.
    private fun handleAction(url: String) {
        // A plain substring test, so the marker matches anywhere in the URL, including its query
        // string.
        if (url.contains("decision=rejected")) {
            ErrorDialogV2.newInstance(message = getString(R.string.contract_sign_error))
                .show(supportFragmentManager, FinishActivityAction2(this))
        }
    }

    fun openFileChooser() {
        // Below Android 13 the storage permission must be granted first. Request code 2002 routes
        // the answer to `onRequestPermissionsResult`, which calls back here. Otherwise an image
        // picker opens, and its result returns under code 2004.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 2002)
        } else {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, 2004)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, the chooser is retried and now reaches the picker. A denial, or an empty
        // result from a cancelled prompt, answers the page with null.
        if (requestCode == 2002 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFileChooser()
        } else if (requestCode == 2002) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2004) {
            // If the pick is cancelled or returns no data, null is passed, so the page's chooser
            // ends with no file. A picked image is wrapped as a one-element array.
            val uri = if (resultCode == Activity.RESULT_OK) data?.data else null
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            filePathCallback = null
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The clients are set before `loadUrl`, so the first page start already toggles the
        // progress view. The cookie is also set before loading, so the first request can carry it.
        super.onCreate(savedInstanceState)
        uiBinding = FragmentContractDetailBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)
        uiBinding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        uiBinding.webView.webChromeClient = webChromeClient
        uiBinding.webView.webViewClient = webViewClient
        // A local copy that may be rewritten for the viewer, while the cookie below still uses the
        // host of the original URL.
        var contractUrl = this.contractUrl.value
        // PDFs are shown through the Google Docs viewer
        if (contractUrl.contains("pdf")) {
            contractUrl = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(contractUrl)}"
        }
        CookieManager.getInstance().apply {
            // Lets this WebView accept and send third-party cookies.
            setAcceptThirdPartyCookies(uiBinding.webView, true)
            val cookie: String = "${cookieName.value}=${cookieValue.value}"
            // The cookie is scoped to https plus the original contract host. `java.net.URI` throws
            // on a URL with invalid syntax.
            CookieManager.getInstance().setCookie("https://${URI(this@ContractDetailActivity.contractUrl.value).host}", cookie)
        }
        uiBinding.webView.loadUrl(contractUrl)
    }


}
