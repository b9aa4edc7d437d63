/*
 * Shows a training course in a web view. On creation it inflates the layout, wires the toolbar's
 * back arrow and subscribes to the view model's course event, then asks the view model to fetch
 * the course. When an unhandled event arrives, the web view enables JavaScript and DOM storage and
 * loads the course URL. Any navigation whose URL contains "test" goes to the test-training screen
 * through the app navigator instead.
 */
package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.core.AppNavigator
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.databinding.ActivityTrainingHubBinding
import xyz.be.driver.databinding.TrainingHubFragmentBinding
import xyz.be.common.utils.Event

internal class TrainingHubActivity : AppCompatActivity() {

    lateinit var uiBinding: ActivityTrainingHubBinding
    /**
     * Lazy, so it must not be read before onCreate assigns uiBinding, or the lateinit property
     * throws.
     */
    private val toolbar: Toolbar by lazy { uiBinding.toolBar }
    private val uiContent: TrainingHubFragmentBinding by lazy { uiBinding.contentFragment }

    private val viewModel: TrainingHubViewModel by viewModel()
    private val appNavigator: AppNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTrainingHubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uiBinding = binding

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The observer is registered before the fetch starts, so the posted result reaches
        // courseResultHandle.
        viewModel.retrieveCourse.observe(
            this,
            ::courseResultHandle
        )

        viewModel.retrieveCourse()
    }

    private fun courseResultHandle(course: Event<String>) {
        // Only content not yet handled is used; a null result skips configuring and loading
        // entirely.
        course.getContentIfNotHandled()?.let { courseUrl ->

            uiContent
                .contentWebView
                .apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                    }
                    webViewClient = MyWebViewClient()
                    loadUrl(courseUrl)
                }
        }
    }

    /**
     * Intercepts test URLs to open the test screen instead of loading them in the web view.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request turns into the text "null", which has no "test" and so takes the
            // default path.
            val url = request?.url.toString()
            // For example, a link to "…/course/test/1" opens the test screen, and returning true
            // stops the web view from loading it.
            return if (url.contains("test")) {
                appNavigator.startTestTrainingActivity(this@TrainingHubActivity, R.string.home_title_mobile)
                true
            } else super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, TrainingHubActivity::class.java))
        }
    }
}
