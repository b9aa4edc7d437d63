/*
 * Shows a help section, a URL or an HTML string in a WebView, chosen by the section extra that the
 * companion's intent builders set. onCreate reads the extras, sets up the WebView and, per
 * section, either loads content at once or asks the view model; the model's data LiveData is then
 * rendered as HTML, and its loading, agree and user LiveData drive the buttons, the result and
 * userId. In URL mode a page download goes through a permission check, then DownloadManager, then
 * a completion broadcast that opens the saved file as a PDF. A page's file input is answered by a
 * camera capture: the temp file URI waits in pendingImageUri until onActivityResult hands it to
 * the stored filePathCallback. These flows share mutable fields, so each later step reads what the
 * earlier step stored.
 */
package xyz.be.share.web

import android.Manifest
import android.annotation.TargetApi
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
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

import org.koin.android.viewmodel.ext.android.getViewModel

import xyz.be.common.extension.beGone
import xyz.be.common.floating.FloatingViewService
import xyz.be.common.ga.AnalyticsTrackers
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.share.BuildConfig
import xyz.be.share.R
import xyz.be.share.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding
    /**
     * Created on first access, which happens on the main thread when onCreate binds it, so no lazy
     * locking is used.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<WebViewViewModel>()
    }
    /**
     * False when extras are missing; only newTerms sets it, and it decides whether the
     * agree/reject buttons show in TERMS.
     */
    private val showTermsFlag: Boolean by lazy {
        intent.extras?.getBoolean(SHOW_TERM_AND_CONDITION) ?: false
    }
    /**
     * With no section extra the activity takes the TERMS path, with the buttons hidden because
     * showTermsFlag is then false.
     */
    private val section: HelpSection by lazy {
        intent.extras?.getParcelable(SECTION) ?: HelpSection.TERMS
    }
    /**
     * Defaults to true; none of the companion builders set this extra, so only other callers can
     * turn page titles off.
     */
    private val dynamicTitle: Boolean by lazy {
        intent?.getBooleanExtra(KEY_DYNAMIC_TITTLE, true) ?: true
    }
    private val title: String? by lazy {
        intent?.getStringExtra(TITLE)
    }
    private val titleText get() = title
    /**
     * Empty unless MODULE is passed; only the exact value "payment_module" changes how URL loads
     * are handled.
     */
    private val module: String by lazy {
        intent?.getStringExtra(MODULE) ?: ""
    }
    /**
     * Holds at most one fullscreen view from the page; it is set in onShowCustomView and cleared
     * in onHideCustomView.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * The WebView's pending file-chooser callback; each one should receive exactly one value,
     * either URIs or null, before it is replaced.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var pendingImageUri: Uri? = null
    /**
     * Receives the string "null" when the user is null, because Kotlin's toString on a null
     * receiver returns that text.
     */
    private var userId: String? = null

    companion object {
        const val SECTION = "section"
        const val KEY_DYNAMIC_TITTLE = "dynamic_tittle"
        const val SHOW_TERM_AND_CONDITION = "showTermAndCondition"
        const val DATA = "data"
        const val TITLE = "title"
        const val URL = "url"
        const val MODULE = "module"
        /**
         * Passes only the section, so the toolbar keeps the title from section.getTitle.
         */
        fun newSection(context: Context, section: HelpSection) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(bundleOf(SECTION to section))
            }

        /**
         * onCreate's OPEN_HTML branch reads TITLE and DATA from these extras.
         */
        fun newHtmlContent(context: Context, title: String, data: String) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SECTION to HelpSection.OPEN_HTML,
                        TITLE to title,
                        DATA to data
                    )
                )
            }

        /**
         * onCreate's OPEN_URL branch reads TITLE and URL and enables downloads, the file chooser
         * and page titles.
         */
        fun newUrl(
            context: Context,
            title: String,
            url: String
        ) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SECTION to HelpSection.OPEN_URL,
                        TITLE to title,
                        URL to url
                    )
                )
            }

        fun newTerms(context: Context) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        SECTION to HelpSection.TERMS,
                        SHOW_TERM_AND_CONDITION to true
                    )
                )
            }

        const val REQUEST_CODE_PERMISSION = 2002
        const val REQUEST_DOWNLOAD_CODE_PERMISSION = 2008
        const val REQUEST_CAMERA_CAPTURE = 2004
        const val ADD_CARD_SUCCESS_URL = "?success=true"
        const val ADD_CARD_FAILURE_URL = "?success=false"
    }

    /**
     * The download listener fills these three fields before handleDownloadFile; downloadFile and
     * the receiver read them later, so a newer download overwrites an older one's values.
     */
    var fileName = ""
    var mUrl = ""
    var mUserAgent = ""

    /**
     * Queues the stored URL with DownloadManager into the app-specific Downloads folder under
     * fileName. The WebView's cookies and user agent go along so the server sees the same session.
     * On success loading stays on until the completion broadcast; only a failure to queue clears
     * it here.
     */
    fun downloadFile() {
        try {
            val destination = Uri.fromFile(
                File(
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    fileName
                )
            )

            val request = DownloadManager.Request(Uri.parse(mUrl))

            val cookie = CookieManager.getInstance().getCookie(mUrl)

            request.addRequestHeader("Cookie", cookie);
            // The MIME type is fixed to PDF, which matches how openFile later opens the result.
            request.setMimeType("application/pdf");
            request.addRequestHeader("User-Agent", mUserAgent);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(destination);

            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)

        } catch (e: Exception) {
            viewModel.setLoading(false)
            e.printStackTrace()
        }
    }

    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE in onCreate. It reads nothing from the broadcast, so
     * any completion clears loading and opens the most recently stored fileName.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            viewModel.setLoading(false)
            openFile(fileName);
        }
    };

    /**
     * Below Android 10 both storage permissions must be held; if either is missing, both are
     * requested and the answer continues in onRequestPermissionsResult.
     */
    private fun handleDownloadFile() {
        // From Android 10 the download manager needs no storage permission (Android 13 refuses it unasked)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_DOWNLOAD_CODE_PERMISSION
            )
        } else {
            downloadFile()
        }
    }

    /**
     * Used by the view model's data observer; apply returns the WebView itself.
     */
    private fun loadHTMLContent(data: String) = binding.webView.apply {
        loadDataWithBaseURL("", data, "text/html", "UTF-8", "")
    }

    /**
     * Splits the query on '&' and keeps only pairs that contain '='. Keys and values are
     * URL-decoded and kept in insertion order; a repeated key keeps its last value. For
     * "a=1&title=Hi%20There&b&t=x=y" the result is {a=1, title=Hi There, t=x=y}. A null query
     * becomes an empty map, because the single empty piece is dropped.
     */
    fun getQuery(url: URL): Map<String, String> {
        val query_pairs = LinkedHashMap<String, String>()
        val query = url.query
        val pairs = (query ?: "").split("&".toRegex()).dropLastWhile { it.isEmpty() }
        for (pair in pairs) {
            val idx = pair.indexOf("=")
            idx.takeIf { it != -1 }?.run {
                query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] =
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
        }
        return query_pairs
    }

    /**
     * Because && binds tighter than ||, the first clause also needs CAMERA to be missing, so the
     * request happens exactly when CAMERA is not granted. The request asks for all three
     * permissions, and its result re-enters here through onRequestPermissionsResult.
     */
    fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
            // a missing camera permission is asked alone too: the capture needs it, storage may stay refused
            || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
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
            val imagePath = getExternalFilesDir(null)
            val imageStorage = File(imagePath, "images")
            // Keeps temp images in an "images" folder under the app's external files; a failed
            // mkdir shows a dialog and the method carries on.
            if (!imageStorage.exists()) {
                if (!imageStorage.mkdir()) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Failed to create directory")
                    builder.show()
                }
            }
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // createTempFile adds a random part to "temp", so each capture gets its own file;
            // onDestroy removes the whole folder.
            val file = File.createTempFile("temp", ".jpg", imageStorage)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            } else {
                pictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "xyz.be.driver.fileprovider", file)
                )
            }
            pendingImageUri = Uri.fromFile(file)
            startActivityForResult(pictureIntent, REQUEST_CAMERA_CAPTURE)
        }
    }


    /**
     * Handles only the camera request. RESULT_OK passes the captured URI to the page; any other
     * result passes null, which tells the WebView the chooser was cancelled. The callback is
     * cleared in every case so the next chooser starts fresh.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CAMERA_CAPTURE -> {
                if (pendingImageUri != null) {
                    filePathCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK) arrayOf(pendingImageUri!!) else null)
                    pendingImageUri = null
                }
                filePathCallback = null
            }
            else                   -> {
            }
        }
    }


    /**
     * Also reached from the toolbar arrow, the reject button and the missing-extras paths in
     * onCreate; every one of them finishes with RESULT_CANCELED rather than navigating back inside
     * the WebView.
     */
    override fun onBackPressed() {
        Log.e("WEBVIEW-BACK", "onBackPressed")
        setResult(Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    /**
     * Installed only in OPEN_URL mode, so page titles, file inputs, fullscreen views and
     * permission prompts are handled only there.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView?,
            title: String?
        ) {
            super.onReceivedTitle(view, title)
            // A null result means the title is unusable (page titles are off, or the title
            // contains "http"); a usable title goes to the toolbar and ends the method.
            when {
                !dynamicTitle -> null
                title?.contains("http") == true -> null
                else -> title
            }?.let {
                supportActionBar?.title = it
                return
            }

            //use title from url if not found
            val titleFromUrl = view?.let {
                try {
                    val queryStep = getQuery(URL(it.url))
                    val titleQuery = queryStep["title"]
                    if (queryStep.containsKey("title") && !titleQuery.isNullOrEmpty()) {
                        titleQuery
                    } else {
                        titleText
                    }
                } catch (exception: MalformedURLException) {
                    // we cannot parse the URL so we fall back to the title from the intent
                    titleText
                }
            } ?: titleText
            supportActionBar?.title = titleFromUrl
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Grants geolocation to any origin; retain is false, so the grant is not remembered
            // across requests.
            callback?.invoke(origin, true, false)
        }

        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?
        ) {
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            customView = view
            // Hide the browser and show the customView
            binding.webView.visibility = View.GONE
            binding.customViewContainer.visibility = View.VISIBLE
            binding.customViewContainer.addView(view)
            // Kept so that onHideCustomView can tell the WebView the view was dismissed.
            customViewCallback = callback
        }

        // Ignores the chooser parameters and always starts a camera capture. An older callback
        // still waiting is first answered with null so it is not left hanging; returning true
        // tells the WebView that a value will follow.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            if (this@WebViewActivity.filePathCallback != null) {
                this@WebViewActivity.filePathCallback!!.onReceiveValue(null)
            }
            this@WebViewActivity.filePathCallback = null
            this@WebViewActivity.filePathCallback = filePathCallback
            openCamera()
            return true
        }

        // Does nothing unless a view is showing; otherwise it restores the WebView, detaches the
        // view, notifies the stored callback and clears the field, so a later onShowCustomView is
        // accepted again.
        override fun onHideCustomView() {
            super.onHideCustomView()
            customView ?: return
            // Hide the custom view and restore the main content
            binding.webView.visibility = View.VISIBLE
            binding.customViewContainer.visibility = View.GONE
            customView?.visibility = View.GONE
            binding.customViewContainer.removeView(customView)
            customViewCallback?.onCustomViewHidden()
            customView = null
        }

        // Asks the user in a dialog that names the origin and the requested resources; OK grants
        // all of them, while cancel or dismissing denies, so each request gets an answer.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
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
     * The binding must exist before the view model is bound and the WebView is set up; the section
     * branch then loads content, and the observers below render whatever the view model produces.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remote WebView debugging is on in every flavor except production.
        if (!BuildConfig.IS_PROD_FLAVOR) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        AnalyticsTrackers.instance?.trackScreenView(this, "open external link")
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolBarMain)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Only the initial title; the HTML and URL branches replace it with the intent title.
            title = section.getTitle(this@WebViewActivity)
        }
        binding.toolBarMain.setNavigationOnClickListener {
            onBackPressed()
        }
        // enable JS
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Local file access stays allowed, but pages loaded from file URLs get no access to
            // other files or origins.
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mediaPlaybackRequiresUserGesture = false
            // Every load goes to the network instead of the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // Hidden by default; only the TERMS branch may show the buttons.
        binding.buttonGroup.beGone()
        when (section) {
            HelpSection.OPEN_HTML -> {
                val data = intent.extras
                if (data != null) {
                    supportActionBar?.title = titleText
                    val htmlData = data.getString(DATA)
                    if (htmlData != null) {
                        // The HTML string is loaded with no base URL. Missing extras or DATA call
                        // onBackPressed, but finish does not stop onCreate, so the observers and
                        // the receiver below are still set up and onDestroy can unregister the
                        // receiver.
                        binding.webView.loadData(htmlData, "text/html", "UTF-8")
                        binding.buttonGroup.beGone()
                    } else {
                        onBackPressed()
                    }
                } else {
                    onBackPressed()
                }
            }
            HelpSection.OPEN_URL -> {
                val data = intent.extras
                if (data != null) {
                    supportActionBar?.title = titleText

                    // Despite its name this holds the URL string to open.
                    val htmlData = data.getString(URL)

                    if (htmlData != null) {
                        binding.webView.webChromeClient = webChromeClient
                        binding.webView.webViewClient = object : WebViewClient() {
                            private val pageFinishedCallback: (WebView?) -> Unit = { view ->
                                Log.e("URL-LUC", view?.url ?: htmlData)
                            }

                            override fun onPageFinished(
                                view: WebView?,
                                url: String?
                            ) {
                                super.onPageFinished(view, url)
                                // Ends the loading state that shouldOverrideUrlLoading or a
                                // download may have started.
                                viewModel.setLoading(false)
                                pageFinishedCallback.invoke(view)
                            }

                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): Boolean {
                                return if (module == "payment_module") {
                                    val urlHash = (request?.url?.toString()) ?: ""
                                    if (view != null) {
                                        when {
                                            urlHash.contains(ADD_CARD_SUCCESS_URL) -> {
                                                finishWithResult(true, false, urlHash)
                                            }
                                            urlHash.contains(ADD_CARD_FAILURE_URL) -> {
                                                finishWithResult(false, false, urlHash)
                                            }
                                            else                                   -> {

                                            }
                                        }
                                    }
                                    return false
                                } else {
                                    viewModel.setLoading(true)
                                    // Other modes show loading and use the default handling, which
                                    // lets the WebView open the URL itself.
                                    super.shouldOverrideUrlLoading(view, request)
                                }
                            }

                            override fun onReceivedError(
                                view: WebView,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                                try {
                                    super.onReceivedError(view, request, error)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // Puts the flags on the activity's own launching intent and returns
                            // that intent, so the caller gets its original extras plus the three
                            // payment keys; both calls here pass false for closeFlag.
                            private fun finishWithResult(
                                resultFlag: Boolean,
                                closeFlag: Boolean,
                                urlFlag: String
                            ) {
                                with(intent) {
                                    putExtra("payment_result_flag", resultFlag)
                                    putExtra("payment_close_flag", closeFlag)
                                    putExtra("payment_url_flag", urlFlag)
                                    setResult(Activity.RESULT_OK, this)
                                    finish()
                                }
                            }
                        }
                        Log.e("URL-LUC", htmlData)
                        binding.webView.loadUrl(htmlData)
                        // URLUtil.guessFileName builds the name from the content disposition, the
                        // URL and the MIME type; the three values are stored before
                        // handleDownloadFile, because the later steps read the fields.
                        binding.webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, _ ->
                            fileName = URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType)
                            mUrl = downloadUrl
                            mUserAgent = userAgent
                            viewModel.setLoading(true)
                            handleDownloadFile()
                        }
                    } else {
                        onBackPressed()
                    }
                } else {
                    onBackPressed()
                }
            }
            HelpSection.TERMS -> {
                // agreeTerms leads, through the agree observer, to RESULT_OK and finish.
                binding.btnAgree.setSafeOnClickListener { viewModel.agreeTerms() }
                binding.btnReject.setSafeOnClickListener { onBackPressed() }
                viewModel.getHtmlStringBySection(HelpSection.TERMS.key)
                binding.buttonGroup.visibility = if (showTermsFlag) View.VISIBLE else View.GONE
            }
            else                                               -> {
                // Other sections load only when their key lies within the ABOUT..DRIVER_AGREEMENT
                // range; otherwise the page stays empty.
                if (section.key in HelpSection.ABOUT.key..HelpSection.DRIVER_AGREEMENT.key) {
                    viewModel.getHtmlStringBySection(section.key)
                }
            }
        }
        viewModel.loading.observe(this, Observer { isLoading ->
            // keep the terms buttons inactive while a request is running
            binding.btnAgree.isEnabled = isLoading != true
            // A null loading value counts as idle, so the buttons stay enabled.
            binding.btnReject.isEnabled = isLoading != true
        })
        viewModel.data.observe(this, Observer {
            // Each emission replaces the whole page with the new HTML.
            loadHTMLContent(it)
        })
        viewModel.agree.observe(this, Observer { agreed ->
            if (agreed == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        viewModel.user.observe(this, Observer {
            userId = it?.userId.toString()
        })
        // Paired with unregisterReceiver in onDestroy; it is registered on every path through
        // onCreate, including ones that already called finish.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))


    }

    /**
     * Deletes the temp image folder along with any captured photos; downloaded files in Downloads
     * are kept.
     */
    override fun onDestroy() {
        unregisterReceiver(downloadReceiver)
        val imagePath = getExternalFilesDir(null)
        val imageStorage = File(imagePath, "images")
        if (imageStorage.exists()) {
            imageStorage.deleteRecursively()
        }
        super.onDestroy()

    }

    /**
     * Only the first grant result is checked: CAMERA for the camera request and
     * READ_EXTERNAL_STORAGE for the download request. A camera denial sends nothing to
     * filePathCallback until the next chooser answers it with null; a download denial clears
     * loading.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    openCamera()
                }
            }
            REQUEST_DOWNLOAD_CODE_PERMISSION -> {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    downloadFile()

                } else {
                    viewModel.setLoading(false)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // The Handler uses the main looper, so the FloatingViewService stops one second after
            // each resume.
            Handler().postDelayed({
                stopService(Intent(this, FloatingViewService::class.java))
            }, 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the same path that downloadFile wrote to and shares it through the
     * packageName.fileprovider authority. Every activity able to open the chooser intent gets read
     * access to the URI before the chooser starts; any failure is only printed.
     */
    fun openFile(fileName: String) {
        try {
            val file = File(
                (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path ?: "") + File.separator + fileName)
            val uri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".fileprovider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf")
            val chooser = Intent.createChooser(intent, "");
            val resolveInfoList: List<ResolveInfo> =
                packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
            for (resolveInfo in resolveInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(chooser);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
