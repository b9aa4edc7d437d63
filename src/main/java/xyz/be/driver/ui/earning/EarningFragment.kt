/*
 * Shows the earnings web page in a WebView inside the main screen's Earning tab. A back button
 * appears only when the page has history to go back to. onWebViewBackPressed lets the host route
 * the system back key into that history.
 */
package xyz.be.driver.ui.earning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import unnamed.EarningWebBackClick
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.utils.DeepLinkHost
import xyz.be.common.utils.WebViewDict
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentEarningBinding

/**
 * The Earning tab of the main screen: the driver's earnings page, opened with the session's access
 * token. The back button walks back through the page's own history.
 */
class EarningFragment : Fragment() {
    /**
     * Set in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentEarningBinding
    private val userManager: AppUserManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.earnings)
        // Hidden until a finished page reports history, so the first page shows no back button.
        binding.btnBack.beGone()
        binding.btnBack.setSafeOnClickListener(onSafeClick = EarningWebBackClick(this))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Runs after every finished load, including links followed inside the page, so the
            // back button tracks the history as it grows.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.prgSpinner.beGone()
                binding.btnBack.beVisibleIf(view?.canGoBack() == true)
            }
        }
        // Loads once per view creation. The session's access token is read at that moment and
        // added as a query parameter.
        binding.webView.loadUrl(
            "https://finportal.example" + WebViewDict.paths[DeepLinkHost.EARNING] +
                "?access_token=" + userManager.getSessionInfo().accessToken
        )
    }

    fun onWebViewBackPressed() {
        // Does nothing when the page has no history, so the fragment never leaves itself.
        if (binding.webView.canGoBack()) binding.webView.goBack()
    }

    companion object {
        fun newInstance() = EarningFragment()
    }
}
