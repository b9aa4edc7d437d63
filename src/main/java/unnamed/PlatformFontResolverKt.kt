/*
 * Identity extension functions on PlatformResolveInterceptor for font family, style, synthesis and
 * weight. Each returns its argument unchanged, and a null family stays null.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

public fun PlatformResolveInterceptor.resolveFontFamily(fontFamily: FontFamily?): FontFamily? = fontFamily

public fun PlatformResolveInterceptor.resolveFontStyle(fontStyle: FontStyle): FontStyle = fontStyle

public fun PlatformResolveInterceptor.resolveFontSynthesis(fontSynthesis: FontSynthesis): FontSynthesis = fontSynthesis

public fun PlatformResolveInterceptor.resolveFontWeight(fontWeight: FontWeight): FontWeight = fontWeight
