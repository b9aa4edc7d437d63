/*
 * Screen that shows a title in its toolbar and renders a markdown string, both passed as the
 * Intent extras title and content. Callers build the Intent with newIntent or launch at once with
 * start; onCreate reads the extras and leaves if they are missing. A slide animation plays when it
 * opens and a reverse one on every finish.
 */
package xyz.be.common.ui.markdown

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import xyz.be.common.R
import xyz.be.common.databinding.ActivityMarkDownBinding

class MarkDownActivity : AppCompatActivity() {

    companion object {

        /**
         * Only builds the Intent, for callers that start it themselves.
         */
        fun newIntent(context: Context, title: String, content: String): Intent {
            val intent = Intent(context, MarkDownActivity::class.java)
            intent.putExtras(bundleOf("title" to title, "content" to content))
            return intent
        }

        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, MarkDownActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            // An Activity context starts it directly; any other context sends it through an
            // immutable PendingIntent with request code 0, and FLAG_UPDATE_CURRENT puts the new
            // extras into a matching existing PendingIntent.
            when (context) {
                is Activity -> context.startActivity(intent)
                else -> PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).send()
            }
        }
    }

    private lateinit var binding: ActivityMarkDownBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.right_in, R.anim.right_out)

        binding = ActivityMarkDownBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBarMain)

        val extras = intent.extras
        // With no extras at all, the screen closes before the action bar is set up.
        if (extras == null) {
            onBackPressed()
            return
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = extras.getString("title")
        }
        binding.toolBarMain.setNavigationOnClickListener {
            finish()
        }
        val content = extras.getString("content")
        // Missing content also closes the screen, while a missing title only leaves the toolbar
        // title null.
        if (content == null) {
            onBackPressed()
            return
        }
        binding.tvContent.setMarkdownText(content)
    }

    /**
     * Overridden so the reverse slide plays on each exit, including the toolbar's navigation
     * click.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
}
