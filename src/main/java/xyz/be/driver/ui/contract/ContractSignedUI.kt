/*
 * Shows a full-screen contract page: a white app bar with a back arrow and title, then a WebView
 * filling the remaining height that loads the contract URL after a cookie is set for that URL's
 * host. While loadingState is true, a spinner overlay covers the whole screen and absorbs taps,
 * and the back arrow ignores taps as well. The caller owns the state holders and both WebView
 * clients, so page callbacks and the loading flag are driven from outside this code. getDomain
 * turns the contract URL into the host that receives the cookie.
 */
package xyz.be.driver.ui.contract

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.Text
import java.net.URI
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ContractSignedUI(
    loadingState: State<Boolean>,
    contractUrlState: State<String>,
    cookieState: State<String>,
    mWebViewClient: WebViewClient,
    mWebChromeClient: WebChromeClient,
    onCloseClick: () -> Unit
) {
    // These are read during composition, but the AndroidView factory that uses them runs only when
    // the view is first created, so later changes to either state do not reload the page.
    val contractUrl by contractUrlState
    val cookie by cookieState
    // testTagsAsResourceId makes the testTag values below, such as at_button_close_screen, visible
    // to UI tests as resource ids.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The Column sits first in the Box, so the loading overlay declared after it is drawn on
        // top of the whole column.
        Column(Modifier.fillMaxSize()){
            //App bar
            AppLayout(onCloseClick, loadingState.value)
            Row(
                modifier = Modifier
                    .background(color = BeColorScheme.neutral25)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
            }
            //Web view
            Card(
                modifier = Modifier
                    .weight(1f),
                backgroundColor = BeColorScheme.extendedGreen200,
                elevation = 0.dp
            ){
                // Card's weight(1f) gives this view all height left after the 56dp app bar.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            // Needed for scripts in the contract page; the SetJavaScriptEnabled
                            // lint warning is suppressed on the function for this line.
                            settings.javaScriptEnabled = true
                            webViewClient = mWebViewClient
                            webChromeClient = mWebChromeClient
                            // Session cookie must be set for the contract host before loading
                            CookieManager.getInstance().setCookie(getDomain(contractUrl), cookie)
                            loadUrl(contractUrl)
                        }
                    }
                )
            }
        }

        // Loading overlay that swallows clicks while loading
        if (loadingState.value) {
            // Shared by the gray track and the indicator so both rings have the same thickness and
            // line up.
            val strokeWidthDp = 4.dp
            // The clickable with an empty onClick and no indication consumes taps, so nothing
            // beneath the overlay reacts while loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .drawBehind {
                            // A stroke is centred on its path, so the ring is inset by half the
                            // stroke width to stay inside the bounds. With a 4px stroke on an 80px
                            // indicator: inset 2, diameter 76, arc from 2 to 78, and the stroke's
                            // outer edge reaches 0 and 80.
                            val inset = strokeWidthDp.toPx() / 2f
                            val arcDiameter = size.minDimension - inset * 2f
                            // A full 360° gray circle acts as the track behind the moving yellow
                            // arc.
                            drawArc(
                                color = Color.Gray,
                                startAngle = 0f,
                                sweepAngle = 360f,
                                useCenter = false,
                                topLeft = Offset(inset, inset),
                                size = Size(arcDiameter, arcDiameter),
                                style = Stroke(strokeWidthDp.toPx(), cap = StrokeCap.Round)
                            )
                        },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidthDp
                )
            }
        }
    }
}

@Composable
private fun AppLayout(onClick: () -> Unit, loading: Boolean){
    // Remembered so the same source survives recomposition of the bar.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start padding is applied before the size, so the 24dp icon box sits 16dp in from the
        // bar's left edge.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tap has no ripple, and onClick reads the loading value captured at this
            // composition, so it follows the latest recomposition.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        // Closing is ignored while loading
                        onClick = { if (!loading) onClick() }
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconDefault)
            )
        }
        // weight(1f) lets the title take the bar's remaining width after the icon box.
        Text(
            text = "Hợp đồng",
            modifier = Modifier
                .testTag("at_contract_title")
                .padding(
                    start = 16.dp
                )
                .weight(1f),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }
}

/**
 * Returns only the host, without scheme, port or path. The URI constructor throws
 * URISyntaxException on malformed input, and a URL with no authority gives a null host, which the
 * non-null String return type rejects with an exception.
 */
private fun getDomain(url: String): String = URI(url).host
