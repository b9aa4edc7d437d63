// Stand-in for Android Compose's Font(resId): loads the app's font resource into a desktop Compose font.
package androidx.compose.ui.text.font

import android.app.ActivityThread

fun Font(resId: Int, weight: FontWeight = FontWeight.Normal, style: FontStyle = FontStyle.Normal): Font =
    androidx.compose.ui.text.platform.Font(
        identity = "res:$resId",
        getData = { ActivityThread.currentApplication().resources.openRawResource(resId).use { it.readBytes() } },
        weight = weight,
        style = style,
    )
