/*
 * Makes a run of text act as a link to params.url. A tap first asks the system to view the URL,
 * and if no activity can handle it, the span opens the in-app WebViewActivity titled with the
 * terms string instead. The link is drawn blue without an underline.
 */
package xyz.be.dispatch_delivery_multiple.kyc

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import unnamed.OpenUrlParams
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.share.web.WebViewActivity

class LinkClickableSpan(
    private val params: OpenUrlParams
) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            // An ActivityNotFoundException from startActivity is what sends control to the
            // fallback below.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(params.url))
            params.activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No browser available: open the link in the in-app web view
            val intent = WebViewActivity.newUrl(
                params.activity,
                params.activity.getString(R.string.terms_of_trusted_order),
                params.url
            )
            params.activity.startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Replaces the link colour and underline that the superclass set from the paint.
        ds.color = Color.BLUE
        ds.isUnderlineText = false
    }
}
