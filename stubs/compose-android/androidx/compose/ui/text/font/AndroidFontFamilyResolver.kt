// Stand-in for Android Compose's createFontFamilyResolver(Context): desktop Compose's own font resolver (the app's fonts load through Font(resId)).
package androidx.compose.ui.text.font

import android.content.Context

fun createFontFamilyResolver(context: Context): FontFamily.Resolver = createFontFamilyResolver()
