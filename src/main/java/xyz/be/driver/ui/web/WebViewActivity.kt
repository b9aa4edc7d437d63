/*
 * Hosts a WebView screen whose content depends on the section extra: inline HTML, a remote URL
 * with an optional authorization header, the terms page with agree and reject buttons, or other
 * help sections fetched by key through WebViewViewModel. The view model's LiveData drives
 * observers for loading, HTML data, agreement, user and the more-option button. BaseWebViewClient
 * and the inner WebChromeClient report page events back here. A page's file upload passes through
 * fileChooserCallback: onShowFileChooser stores it, openImagePicker asks for permissions or opens
 * the camera or gallery, and onActivityResult hands back the chosen URI. PDF downloads are queued
 * with DownloadManager and opened by a receiver that lives from onCreate to onDestroy.
 */
package xyz.be.driver.ui.web

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.extension.beGone
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityWebViewBinding
import xyz.be.driver.gatracker.incentiveScreen
import xyz.be.model.DataFlutter
import unnamed.LoadingDialogObserver
import unnamed.MoreOptionVisibilityObserver
import unnamed.WebViewAgreeClickAction
import unnamed.WebViewAgreeObserver
import unnamed.WebViewDataObserver
import unnamed.WebViewDownloadListener
import unnamed.WebViewRejectClickAction
import unnamed.WebViewUserObserver

open class WebViewActivity : AppCompatActivity() {

    /**
     * Shared with BaseWebViewClient, which switches its loading state, and with the observers
     * attached in onCreate.
     */
    val viewModel: WebViewViewModel by viewModel()
    internal val flutterNavigator: FlutterNavigator by inject()
    internal val appTracker: AppTracker by inject()
    internal val userConfig: UserConfig by inject()
    internal val userToggles: UserToggles by inject()
    /**
     * Pending upload callback from the page. It is answered with URIs or null and then cleared,
     * either in onShowFileChooser or in onActivityResult.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Full-screen view supplied by the page. While non-null it takes the WebView's place inside
     * customViewContainer.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    internal lateinit var binding: ActivityWebViewBinding
    private var cameraImageUri: Uri? = null
    /**
     * Set when the loaded URL contains SUPPORT_EMAIL_URL. Together with keyToken it decides
     * between camera and gallery in openImagePicker.
     */
    private var isSalesforceUrl: Boolean = false

    internal var cachedValue: String? = null
    private val showTermAndCondition by lazy {
        intent.extras?.getBoolean(SHOW_TERM_AND_CONDITION) ?: false
    }

    private val section by lazy {
        // Every launch intent must carry SECTION. Each factory in the companion object sets it.
        intent.extras?.getSerializable(SECTION) as HelpSection
    }

    private val mTittle by lazy {
        intent?.getStringExtra(TITLE)
    }

    internal val mModule by lazy {
        // Empty when there is no MODULE extra. BaseWebViewClient compares it with
        // "payment_module".
        intent?.getStringExtra(MODULE) ?: ""
    }

    /**
     * These three are read by startDownload to build the request, and fileName also by the
     * receiver to open the saved file. They must be assigned before startDownload runs.
     */
    var fileName = ""
    var mUrl: String = ""
    var mUserAgent = ""

    // Opens the downloaded file once the download manager reports completion
    private val downloadCompleteReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Any ACTION_DOWNLOAD_COMPLETE broadcast received while registered ends up here. No
            // download id is compared, and the file opened is whatever fileName holds at that
            // moment.
            override fun onReceive(ctxt: Context?, intent: Intent?) {
                viewModel.setLoading(false)
                openFile(fileName)
            }
        }

    private val keyToken by lazy {
        // When non-empty, it is sent as the authorization header on the initial load and makes
        // uploads use the gallery picker.
        intent?.getStringExtra(KEY_TOKEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remote debugging of WebView content is enabled in every build except the production
        // flavor.
        if (!AppEnvironment.IS_PRO_FLAVOR) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appTracker.trackScreenView(this, "open external link")

        setSupportActionBar(binding.toolBarMain)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // First access of section. It sets the initial title, which OPEN_HTML and OPEN_URL
            // then replace with the TITLE extra.
            it.title = section.getTitle(this)
        }
        binding.toolBarMain.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.btnMoreOption.setSafeOnClickListener {
            val options = arrayOf(
                XPModeActivity.MODE_XP
            )
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.select_mode))
                // Whatever index is tapped, the choice starts MainTabActivity and finishes this
                // screen.
                setSingleChoiceItems(
                    options,
                    1
                ) { dialog, which ->
                    startActivity(Intent(this@WebViewActivity, MainTabActivity::class.java))
                    finish()
                }
            }.show()
        }
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // The WebView may open file URLs, but pages loaded from them cannot read other files
            // or other origins.
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            // Every load goes to the network and never uses a cached copy.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Hidden by default; only the TERMS case can show the buttons again.
        binding.buttonGroup.beGone()
        when (section) {
            HelpSection.OPEN_HTML -> {
                intent.extras?.let {
                    supportActionBar?.title = mTittle
                    val data = it.getString(DATA)
                    if (data != null) {
                        // With a null base URL the document loads as about:blank.
                        binding.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
                        binding.buttonGroup.beGone()
                    } else {
                        // A missing DATA or missing extras closes the screen with RESULT_CANCELED.
                        // finish() does not stop onCreate, so the observers and the receiver below
                        // are still registered.
                        onBackPressed()
                    }
                } ?: run {
                    onBackPressed()
                }
            }

            HelpSection.OPEN_URL -> {
                intent.extras?.let { extras ->
                    supportActionBar?.title = mTittle
                    extras.getString(URL)?.let { url ->
                        val isIncentive =
                            url.contains(INCENTIVE_URL) && userConfig.isEnableDriverIncentiveUiToggle
                        if (isIncentive) {
                            appTracker.incentiveScreen()
                        }
                        // The more-option button follows this flag through
                        // MoreOptionVisibilityObserver.
                        viewModel.setOptionMore(isIncentive)
                        binding.webView.apply {
                            webChromeClient = this@WebViewActivity.webChromeClient
                            // The callback runs after every finished page, so a URL containing
                            // quiz/delete calls submitQuiz on each page load, not only the first.
                            webViewClient = BaseWebViewClient(this@WebViewActivity) { webView ->
                                if (url.contains("quiz/delete")) {
                                    webView?.loadUrl("javascript:submitQuiz()")
                                }
                            }
                            isSalesforceUrl = url.contains(SUPPORT_EMAIL_URL)
                            var urlStr = url
                            // The ids are appended with "&", so the URL is expected to already
                            // have a query. Example: ".../driver/general?x=1" becomes
                            // "...?x=1&order_id=42&engagement_id=7". A null id appends an empty
                            // value such as "&order_id=".
                            if (isSalesforceUrl) {
                                if (!urlStr.contains("order_id")) {
                                    urlStr += "&order_id=" + (DataFlutter.orderId?.toString() ?: "")
                                }
                                if (!urlStr.contains("engagement_id")) {
                                    urlStr += "&engagement_id=" + (DataFlutter.engagementId?.toString()
                                        ?: "")
                                }
                            }
                            Log.d("WebViewActivity", "loadUrl $urlStr")
                            val headers = HashMap<String, String>()
                            // The headers map is passed only to this loadUrl call.
                            if (!keyToken.isNullOrEmpty()) {
                                headers.put("authorization", keyToken.toString())
                                loadUrl(urlStr, headers)
                            } else
                            loadUrl(urlStr)

                            // WebViewDownloadListener receives this activity, so it can fill the
                            // download fields and call startDownload.
                            setDownloadListener(WebViewDownloadListener(this@WebViewActivity))
                        }
                    } ?: run {
                        onBackPressed()
                    }
                } ?: run {
                    onBackPressed()
                }
            }

            HelpSection.TERMS -> {
                binding.btnAgree.setSafeOnClickListener { WebViewAgreeClickAction(this)(it) }
                binding.btnReject.setSafeOnClickListener { WebViewRejectClickAction(this)(it) }
                viewModel.getHtmlStringBySection(HelpSection.TERMS.key)
                // The buttons are visible only when SHOW_TERM_AND_CONDITION is true, which
                // newTerms sets.
                binding.buttonGroup.setVisibility(
                    if (showTermAndCondition) View.VISIBLE else View.GONE
                )
            }

            else -> section.let {
                // Only keys in the inclusive range from ABOUT to DRIVER_AGREEMENT fetch HTML.
                // Other sections fetch nothing here.
                if (HelpSection.ABOUT.key <= it.key && it.key <= HelpSection.DRIVER_AGREEMENT.key) {
                    viewModel.getHtmlStringBySection(it.key)
                }
            }
        }
        // Observers are attached after loading has begun. LiveData still delivers its latest value
        // once the activity starts.
        viewModel.loading.observe(this, LoadingDialogObserver(this))
        viewModel.data.observe(this, WebViewDataObserver(this))
        viewModel.agree.observe(this, WebViewAgreeObserver(this))
        viewModel.user.observe(this, WebViewUserObserver(this))
        viewModel.optionMore.observe(this, MoreOptionVisibilityObserver(this))
        viewModel.fetchUser()
        // Registered once per onCreate and unregistered in onDestroy, so the two must stay paired.
        registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onBackPressed() {
        Log.e("WEBVIEW-BACK", "onBackPressed")
        // Each back press, including the early exits in onCreate, returns RESULT_CANCELED. The
        // payment path in BaseWebViewClient returns RESULT_OK instead.
        setResult(Activity.RESULT_CANCELED)
        finish()
        // Called after finish() so this exit animation replaces the default transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onHideCustomView() {
            super.onHideCustomView()

            // Nothing to restore when no custom view is showing.
            if (customView == null) {
                return
            }
            binding.webView.visibility = View.VISIBLE
            binding.customViewContainer.visibility = View.GONE
            customView?.visibility = View.GONE
            binding.customViewContainer.removeView(customView)
            // The page's callback is told the view is hidden before the reference is cleared.
            customViewCallback?.onCustomViewHidden()
            customView = null
        }

        override fun onReceivedTitle(view: WebView?, url: String?) {
            super.onReceivedTitle(view, url)
            supportActionBar?.apply {
                // The title comes from a non-empty "title" query parameter of the current page
                // URL, otherwise from the TITLE extra. For example, "...?title=My%20Trips" gives
                // "My Trips". A malformed URL or a bad percent escape also falls back to the
                // extra.
                title = if (view != null) {
                    try {
                        val parsed = getQuery(URL(view.url))
                        parsed["title"]?.takeIf { it.isNotEmpty() } ?: mTittle
                    } catch (e: MalformedURLException) {
                        mTittle
                    } catch (e: IllegalArgumentException) {
                        mTittle
                    }
                } else {
                    mTittle
                }
            }
        }

        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?
        ) {
            // Only one custom view is shown at a time; a second one is refused by reporting it
            // hidden right away.
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            customView = view
            binding.webView.visibility = View.GONE
            binding.customViewContainer.visibility = View.VISIBLE
            binding.customViewContainer.addView(view)
            customViewCallback = callback
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // An unanswered earlier callback gets null first, so it is not left waiting when a new
            // one replaces it.
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null

            fileChooserCallback = filePathCallback
            openImagePicker()
            // Returning true tells WebView that this activity now owns filePathCallback and will
            // answer it.
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Passing false as the retain argument means the answer is not remembered, so the same
            // origin can be asked again.
            AlertDialog.Builder(this@WebViewActivity)
                .setMessage("$origin wants to use your location")
                .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
                .setOnCancelListener { callback?.invoke(origin, false, false) }
                .show()
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) return
            AlertDialog.Builder(this@WebViewActivity)
                .setMessage("${request.origin} wants to use: ${request.resources.joinToString()}")
                .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .setOnCancelListener { request.deny() }
                .show()
        }
    }

    /**
     * Splits the query on "&" and keeps only pairs containing "=". The value is everything after
     * the first "=", and a repeated key keeps its last value. Example: "a=1&b=x%3Dy&c&a=2" gives
     * {a=2, b=x=y}.
     */
    fun getQuery(url: URL): Map<String, String> {
        val query_pairs = mutableMapOf<String, String>()
        val query = url.query ?: ""
        // dropLastWhile removes trailing empty pieces, so a missing or empty query gives no pairs.
        val pairs = query.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()

        for (pair in pairs) {
            val idx = pair.indexOf("=")
            if (idx != -1) {
                query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] =
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
        }
        return query_pairs
    }

    fun startDownload() {
        try {
            // Saved to the app's external Downloads directory under fileName, the same place
            // openFile looks.
            val uri = Uri.fromFile(
                File(
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    fileName
                )
            )
            val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(mUrl))
            val cookieManager = CookieManager.getInstance()
            // The download manager sends the same cookies the WebView holds for mUrl.
            val cookie = cookieManager.getCookie(mUrl)
            request.addRequestHeader(
                "Cookie",
                cookie
            )
            // Every download is labelled as a PDF, which matches the viewer type openFile
            // requests.
            request.setMimeType("application/pdf")
            request.addRequestHeader("User-Agent", mUserAgent)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationUri(uri)
            val dm = getSystemService(DOWNLOAD_SERVICE)
                    as DownloadManager
            dm.enqueue(request)
        } catch (e: Exception) {
            // A failure while building or queueing the request clears the loading state, because
            // no completion broadcast will follow.
            viewModel.setLoading(false)
            e.printStackTrace()
        }
    }

    fun openImagePicker() {
        // Because && binds tighter than ||, permission is requested in two cases. The first is
        // when read, write and camera are all denied. The second is on the camera path (not a
        // support page and no token) when camera alone is denied. On the gallery path, the picker
        // opens if any one of the three is granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
            || (!isSalesforceUrl && keyToken.isNullOrEmpty()
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // The answer arrives in onRequestPermissionsResult, which opens the picker again if
            // the first entry, CAMERA, was granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_CODE_PERMISSION
            )
        } else {
            // Camera capture, unless a support page opened with a token asks for a gallery pick
            if (!isSalesforceUrl && keyToken.isNullOrEmpty()) {
                val imagesFolder = File(getExternalFilesDir(null), "images")
                if (!imagesFolder.exists()) {
                    val created = imagesFolder.mkdir()
                    // A failed mkdir only shows an alert, and the flow continues to
                    // createTempFile.
                    if (!created) {
                        val alertDialog = AlertDialog.Builder(this)
                        alertDialog.setMessage("Failed to create directory")
                        alertDialog.show()
                    }
                }

                val captureIntent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val file = File.createTempFile("temp", ".jpg", imagesFolder)
                // Before Android N a raw file URI goes to the camera. From N on it is wrapped by
                // the FileProvider authority, because file URIs cannot be shared with other apps
                // there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                } else {
                    captureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                            this, "xyz.be.driver.fileprovider", file
                        )
                    )
                }
                cameraImageUri = Uri.fromFile(file)
                startActivityForResult(captureIntent, REQUEST_CAMERA_CAPTURE)
            } else {
                val getGalleryIntent = Intent(Intent.ACTION_GET_CONTENT)
                getGalleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
                getGalleryIntent.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(getGalleryIntent, ""),
                    REQUEST_UPLOAD_CODE
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null
        // Camera result: the page gets the photo only on RESULT_OK and null otherwise. The
        // callback is then cleared, so the shared reply below does nothing.
        if (requestCode == REQUEST_CAMERA_CAPTURE) {
            cameraImageUri?.let { d1 ->
                fileChooserCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK) arrayOf(d1) else null)
                cameraImageUri = null
            }
            fileChooserCallback = null
        } else if (requestCode == REQUEST_UPLOAD_CODE && data != null) {
            data.dataString?.let {
                results = arrayOf(Uri.parse(it))
            }
        }
        // Any other request code also answers the pending callback, with null.
        fileChooserCallback?.onReceiveValue(results)
        fileChooserCallback = null
    }

    override fun onDestroy() {
        unregisterReceiver(downloadCompleteReceiver)
        // Temporary camera photos last only as long as this activity; the whole images folder is
        // removed here.
        val imagesFolder = File(getExternalFilesDir(null), "images")
        if (imagesFolder.exists()) {
            imagesFolder.deleteRecursively()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION) {
            //  If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first requested permission, CAMERA, is checked before opening the
                // picker again.
                openImagePicker()
            }
        } else if (requestCode == REQUEST_DOWNLOAD_CODE_PERMISSION) {
            //  If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A granted download permission starts the download directly.
                startDownload()
            }
        }
    }

    fun openFile(fileName: String) {
        try {
            // Built from the same directory and fileName that startDownload writes to.
            val file = File(
                (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                    ?: "") + File.separator + fileName
            )
            val uri = FileProvider.getUriForFile(
                this, applicationContext.packageName + ".fileprovider",
                file
            )
            val pm: PackageManager = packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(uri, "application/pdf")
            val chooser = Intent.createChooser(intent, "")
            val resInfoList: List<ResolveInfo> =
                pm.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            // Read access to the URI is granted to every package the chooser resolves to, in
            // addition to the flag on the inner intent.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(chooser)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Matched as a substring of the loaded URL to mark a support page.
         */
        const val SUPPORT_EMAIL_URL: String = "help.example/driver/general"
        const val DATA = "data"
        const val URL = "url"
        const val KEY_TOKEN = "key_token"
        const val SHOW_TERM_AND_CONDITION = "showTermAndCondition"
        const val TITLE = "title"
        const val SECTION = "section"
        const val MODULE = "module"
        /**
         * Request codes are kept distinct so the result callbacks can tell the flows apart.
         */
        const val REQUEST_CODE_PERMISSION = 2002
        const val REQUEST_DOWNLOAD_CODE_PERMISSION = 2008
        const val REQUEST_CAMERA_CAPTURE = 2004
        const val REQUEST_UPLOAD_CODE = 2010
        const val INCENTIVE_URL = "incentive"
        /**
         * Plain substrings, so success must be the first query parameter, right after "?", to
         * match.
         */
        const val ADD_CARD_SUCCESS_URL = "?success=true"
        const val ADD_CARD_FAILURE_URL = "?success=false"

        /**
         * The only factory that shows the agree and reject buttons.
         */
        fun newTerms(
            context: Context
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SECTION to HelpSection.TERMS,
                        SHOW_TERM_AND_CONDITION to true
                    )
                )
            }
        }

        fun newHtmlContent(context: Context, title: String, data: String): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SECTION to HelpSection.OPEN_HTML,
                        TITLE to title,
                        DATA to data
                    )
                )
            }
        }

        /**
         * No factory here sets MODULE or KEY_TOKEN; callers that need them add those extras
         * themselves.
         */
        fun newUrl(context: Context, title: String, url: String) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SECTION to HelpSection.OPEN_URL,
                        TITLE to title,
                        URL to url
                    )
                )
            }

        fun newSection(context: Context, section: HelpSection) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(bundleOf(SECTION to section))
            }
    }
}
