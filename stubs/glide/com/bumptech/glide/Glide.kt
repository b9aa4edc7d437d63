// Stand-in for Glide (its real classes need AndroidX parts beyond the app's stand-ins): loads a URL, file, Uri, resource or drawable off the main thread and shows it in an ImageView or hands it to a CustomTarget.
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import java.io.File
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Requests here follow no activity or fragment lifecycle and nothing is cached, so each load
 * decodes its model again; Glide pauses requests with their lifecycle and keeps memory and disk
 * caches.
 */
object Glide {
    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager(context)

    @JvmStatic
    fun with(activity: Activity): RequestManager = RequestManager(activity)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = RequestManager(fragment.requireContext())

    @JvmStatic
    fun with(view: View): RequestManager = RequestManager(view.context)
}

class RequestManager internal constructor(private val context: Context) {
    fun load(model: Any?): RequestBuilder = RequestBuilder(context, model)
}

class RequestBuilder internal constructor(private val context: Context, private val model: Any?) : RequestOptions() {
    fun apply(options: RequestOptions): RequestBuilder = also { mergeFrom(options) }
    /**
     * The transition is ignored and the image appears at once, where Glide would cross-fade it in.
     */
    fun transition(options: DrawableTransitionOptions): RequestBuilder = this
    override fun transform(vararg list: BitmapTransformation): RequestBuilder = also { super.transform(*list) }
    override fun centerCrop(): RequestBuilder = also { super.centerCrop() }
    override fun placeholder(drawable: Drawable?): RequestBuilder = also { super.placeholder(drawable) }
    override fun placeholder(resourceId: Int): RequestBuilder = also { super.placeholder(resourceId) }
    override fun error(resourceId: Int): RequestBuilder = also { super.error(resourceId) }

    /**
     * No transformation is added from the view's scale type, as Glide does, and an earlier request
     * for the same view keeps running; only its result is dropped.
     */
    fun into(view: ImageView) {
        val token = Any()
        requests[view] = token
        placeholderDrawable()?.let { view.setImageDrawable(it) }
        load(view.width, view.height) { drawable ->
            if (requests[view] === token) view.setImageDrawable(drawable ?: errorDrawable())
        }
    }

    fun <T : CustomTarget<Drawable>> into(target: T): T {
        target.onLoadStarted(placeholderDrawable())
        load(target.width, target.height) { drawable ->
            if (drawable != null) target.onResourceReady(drawable, null) else target.onLoadFailed(errorDrawable())
        }
        return target
    }

    private fun placeholderDrawable(): Drawable? =
        placeholderDrawable ?: placeholderId.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }

    private fun errorDrawable(): Drawable? = errorId.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }

    private fun load(width: Int, height: Int, done: (Drawable?) -> Unit) {
        when (model) {
            is Drawable -> return done(model)
            is Int -> return done(transformed(ContextCompat.getDrawable(context, model), width, height))
            is Bitmap -> return done(transformed(BitmapDrawable(context.resources, model), width, height))
        }
        executor.execute {
            val bitmap = runCatching {
                when (model) {
                    is File -> BitmapFactory.decodeFile(model.path)
                    is Uri -> if (model.scheme == "http" || model.scheme == "https") URL(model.toString()).openStream().use(BitmapFactory::decodeStream)
                    else context.contentResolver.openInputStream(model)?.use(BitmapFactory::decodeStream)
                    is String -> if (model.startsWith("http://") || model.startsWith("https://")) URL(model).openStream().use(BitmapFactory::decodeStream)
                    else if (model.isNotEmpty()) BitmapFactory.decodeFile(model) else null
                    else -> null
                }
            }.getOrNull()
            val drawable = bitmap?.let { transformed(BitmapDrawable(context.resources, it), width, height) }
            main.post { done(drawable) }
        }
    }

    private fun transformed(drawable: Drawable?, width: Int, height: Int): Drawable? {
        if (drawable !is BitmapDrawable || transformations.isEmpty()) return drawable
        val result = transformations.fold(drawable.bitmap) { b, t -> t.transform(b, if (width > 0) width else b.width, if (height > 0) height else b.height) }
        return BitmapDrawable(context.resources, result)
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(2) { r -> Thread(r, "glide-stand-in").apply { isDaemon = true } }
        val main = Handler(Looper.getMainLooper())
        val requests = WeakHashMap<ImageView, Any>()
    }
}
