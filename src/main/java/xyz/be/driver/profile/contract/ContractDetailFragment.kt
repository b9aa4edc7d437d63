/*
 * Shows one contract page in a WebView and reacts to the signing outcome. setupWebView runs from
 * onViewCreated: it configures the WebView, attaches both clients, sets the session cookie from
 * the navigation arguments and loads the URL. The WebViewClient toggles the progress indicator and
 * passes each loaded resource URL to handleAction. handleAction marks the contract as processing
 * on acceptance, or on rejection shows an error dialog that pops back. The WebChromeClient grants
 * web permissions and geolocation only to the contract's own host, and it routes file uploads
 * through a pending callback that the permission and activity-result handlers settle.
 */
package xyz.be.driver.profile.contract

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import java.net.URI

import org.koin.android.viewmodel.ext.android.sharedViewModel

import xyz.be.common.extension.beInvisible
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.Log
import xyz.be.common.widget.ErrorDialog
import xyz.be.driver.profile.R
import xyz.be.driver.profile.contract.ContractConstant.KEY_DECLINE
import xyz.be.driver.profile.contract.ContractConstant.KEY_SIGNING_COMPLETE
import xyz.be.driver.profile.databinding.FragmentContractDetailBinding

class ContractDetailFragment : Fragment() {
    private lateinit var binding: FragmentContractDetailBinding
    /**
     * Obtained through Koin from the hosting activity, so other fragments of that activity share
     * the same instance.
     */
    private val viewModel: ContractViewModel by sharedViewModel()
    private val navController by lazy { findNavController() }
    private val args: ContractDetailFragmentArgs by navArgs()
    private val contractUrl by lazy { args.url }
    private val contractId by lazy { args.contractId }
    private val cookieName by lazy { args.cookieName }
    private val cookieValue by lazy { args.cookieValue }
    /**
     * Upload callback that the WebView hands over while a file chooser is open. It is answered
     * once, with a URI array or null, and then cleared, so the page can ask again.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val contractHost by lazy { Uri.parse(contractUrl).host }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Log.e("New-contract", "shouldOverrideUrlLoading1")
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            Log.e("New-contract", "shouldInterceptRequest")
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progress.beVisible()
            binding.webView.beInvisible()
            Log.e("New-contract", "onPageStarted $url")
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            Log.e("New-contract", "onPageCommitVisible $url")

        }

        // Handles the older string-based callback by loading every link inside this same WebView
        // and returning true, so no link is handed to another app.
        override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
            Log.e("New-contract", "shouldOverrideUrlLoading2 $urlNewString")
            view.loadUrl(urlNewString)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progress.beInvisible()
            binding.webView.beVisible()
            Log.e("New-contract", "onPageFinished $url")
        }

        // Runs for each resource the page requests, not only top-level pages, so a decision marker
        // in any request URL reaches handleAction. url.toString() turns a null url into the text
        // null.
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            Log.e("New-contract", "onLoadResource $url")
            handleAction(url.toString())
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            Log.e("New-contract", "doUpdateVisitedHistory $url")
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        @TargetApi(21)
        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) return
            // Grants every requested resource only when the requesting origin's host matches the
            // contract host; other origins, and origins without a host, are denied.
            if (isContractHost(request.origin?.host)) {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            val host = origin?.let { Uri.parse(it).host }
            // The last argument, false, means the decision is not remembered, so each prompt is
            // decided again.
            callback?.invoke(origin, isContractHost(host), false)
        }

        override fun onShowFileChooser(
            mWebView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // A callback still pending from an earlier chooser is answered with null before the
            // new one is stored, so each callback gets settled.
            if (this@ContractDetailFragment.filePathCallback != null) {
                this@ContractDetailFragment.filePathCallback!!.onReceiveValue(null)
            }
            this@ContractDetailFragment.filePathCallback = null
            this@ContractDetailFragment.filePathCallback = filePathCallback
            openFileChooser()
            return true
        }
    }

    private val permissionRequestCode = 2002
    private val fileChooserRequestCode = 2004

    /**
     * The comparison ignores case, so SIGN.example.com matches sign.example.com. A null host on
     * either side yields false.
     */
    private fun isContractHost(host: String?): Boolean {
        val expected = contractHost ?: return false
        return host != null && host.equals(expected, ignoreCase = true)
    }


    /**
     * Acceptance is tested before rejection, so a URL that holds both markers only updates the
     * contract to processing.
     */
    private fun handleAction(urlString: String) {
        when {
            urlString.contains(KEY_SIGNING_COMPLETE) -> {
                viewModel.updateContractToProcessing(contractId)
                Log.e("New-contract", "handleAction")
            }

            urlString.contains(KEY_DECLINE) -> {
                ErrorDialog.getInstanceAndShow(
                    requireContext(),
                    getString(R.string.contract_sign_error),
                    cancelClickedCallback = {
                        navController.popBackStack()
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so a fragment returning from the back
        // stack reuses the same inflated WebView, although setupWebView still runs again and
        // reloads the page.
        if (!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_contract_detail, container, false
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * JavaScript and DOM storage are on for the signing page. File URLs may not read other files
     * or cross origins, and the cache is off so each load fetches the page anew.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        var url = contractUrl
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mediaPlaybackRequiresUserGesture = false
                setCacheMode(WebSettings.LOAD_NO_CACHE)
            }
            webChromeClient = this@ContractDetailFragment.webChromeClient
            webViewClient = this@ContractDetailFragment.webViewClient

            // PDF documents are shown through the Google Docs viewer
            if (url.contains("pdf")) {
                url = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}"
            }
            val cookieManager = CookieManager.getInstance()
            // Lets this WebView accept cookies set by hosts other than the top-level page.
            cookieManager.setAcceptThirdPartyCookies(this, true)
            val cookies = "$cookieName=$cookieValue"
            Log.e("New-contract-cookie", cookieName)
            // The cookie is scoped to the host of the original contract URL, not the viewer URL,
            // so it is set for the contract server whichever URL is then loaded.
            val domain = "https://${URI(contractUrl).host}"
            Log.e("New-contract-domain", domain)
            cookieManager.setCookie(domain, cookies)
            Log.e("New-contract-url", url)
            loadUrl(url)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Below API 33, reading images needs READ_EXTERNAL_STORAGE, so that permission is requested
     * first and onRequestPermissionsResult calls back here. Otherwise an ACTION_GET_CONTENT picker
     * for images starts right away.
     */
    private fun openFileChooser() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                permissionRequestCode
            )
        } else {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, fileChooserRequestCode)
        }
    }

    /**
     * On a successful pick the URI is delivered and the callback cleared, so the null delivery
     * below only fires for a cancelled pick or a result without data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == fileChooserRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    val data = intent.data
                    if (data != null) {
                        Log.e("XXXXXX", "onActivityResult")
                        filePathCallback?.onReceiveValue(arrayOf(data))
                        filePathCallback = null
                    }
                }
            }
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant restarts the chooser. A denial or an empty result answers the pending upload
        // with null, so the page is not left waiting.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooser()
            } else {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

}
