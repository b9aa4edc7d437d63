// Stand-in for coil.compose (Android-only Compose): loads the model (URL, file, resource id) off the main thread and draws it.
package coil.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jetbrains.skia.Image

class AsyncImagePainter internal constructor() : Painter() {
    var state: State by mutableStateOf(State.Empty)
        internal set

    override val intrinsicSize: Size get() = state.painter?.intrinsicSize ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        state.painter?.run { draw(size) }
    }

    sealed class State {
        abstract val painter: Painter?

        object Empty : State() {
            override val painter: Painter? get() = null
        }

        data class Loading(override val painter: Painter?) : State()
        data class Success(override val painter: Painter) : State()
        data class Error(override val painter: Painter?, val throwable: Throwable? = null) : State()
    }
}

interface SubcomposeAsyncImageScope : BoxScope {
    val painter: AsyncImagePainter
    val contentDescription: String?
    val alignment: Alignment
    val contentScale: ContentScale
    val colorFilter: ColorFilter?
}

private val client by lazy { OkHttpClient() }

private fun decode(bytes: ByteArray): Painter = BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())

/**
 * Every call fetches and decodes again at the source's full size, whereas Coil first checks its
 * memory and disk caches and downsamples to the size the layout gives.
 */
private suspend fun load(context: Context, model: Any?): Painter = withContext(Dispatchers.IO) {
    // Bitmap and Drawable models, which Coil accepts, fall to the error branch here.
    when (model) {
        is Int -> {
            val drawable = requireNotNull(context.getDrawable(model)) { "No drawable $model" }
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888,
            )
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
            decode(ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        }
        is File -> decode(model.readBytes())
        is android.net.Uri -> decode(requireNotNull(context.contentResolver.openInputStream(model)).use { it.readBytes() })
        is String -> if (model.startsWith("http://") || model.startsWith("https://")) {
            client.newCall(Request.Builder().url(model).build()).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code} for $model" }
                decode(response.body!!.bytes())
            }
        } else {
            decode(File(model.removePrefix("file://")).readBytes())
        }
        else -> error("Unsupported model $model")
    }
}

@Composable
fun rememberAsyncImagePainter(model: Any?): AsyncImagePainter {
    val context = LocalContext.current
    val painter = remember { AsyncImagePainter() }
    LaunchedEffect(model) {
        // Loading and Error carry no painter, since there is no placeholder or error image, where
        // Coil passes in those it was given.
        painter.state = AsyncImagePainter.State.Loading(null)
        painter.state = try {
            AsyncImagePainter.State.Success(load(context, model))
        } catch (e: Exception) {
            AsyncImagePainter.State.Error(null, e)
        }
    }
    return painter
}

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    Image(rememberAsyncImagePainter(model), contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loading: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
    success: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = null,
    error: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    val painter = rememberAsyncImagePainter(model)
    Box(modifier, contentAlignment = alignment) {
        val scope = object : SubcomposeAsyncImageScope, BoxScope by this {
            override val painter = painter
            override val contentDescription = contentDescription
            override val alignment = alignment
            override val contentScale = contentScale
            override val colorFilter = colorFilter
        }
        when (val state = painter.state) {
            is AsyncImagePainter.State.Success -> success?.invoke(scope, state)
                ?: Image(painter, contentDescription, Modifier, alignment, contentScale, alpha, colorFilter)
            is AsyncImagePainter.State.Error -> error?.invoke(scope, state)
            is AsyncImagePainter.State.Loading -> loading?.invoke(scope, state)
            AsyncImagePainter.State.Empty -> loading?.invoke(scope, AsyncImagePainter.State.Loading(null))
        }
    }
}
