// Stand-in for Android's ComposeView: runs the composition on desktop Compose (ImageComposeScene), draws its frames into this View, passes touches and a keyboard's text on.
package androidx.compose.ui.platform

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo

/**
 * Unlike Android's ComposeView, which extends AbstractComposeView, a ViewGroup, this one extends a
 * plain View, so the composition never appears as a child view and shows only as the bitmap drawn
 * in onDraw.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var content: (@Composable () -> Unit)? = null
    private var scene: ImageComposeScene? = null
    private var sceneWidth = 0
    private var sceneHeight = 0
    private var frame: Bitmap? = null
    private var contentSize = IntSize.Zero
    private var writeObserver: ObserverHandle? = null
    private var measuredUnder: Constraints? = null
    private var sizeCheckPosted = false
    private var uninstallStrategy: () -> Unit = ViewCompositionStrategy.Default.installFor(this)

    // As Android's Choreographer draws a frame on each tick while the composition changes, a frame is rendered
    // on each tick (16 ms) until it settles, for a second after a touch or a change that follows a still second,
    // so animations (a dialog's fade-in) run to their end and an endless one (a spinner) lets the looper go idle.
    private var framesUntil = 0L
    private val nextFrame = object : Runnable {
        override fun run() {
            val scene = scene ?: return
            if (width == 0 || height == 0 || !scene.hasInvalidations() || SystemClock.uptimeMillis() > framesUntil) return
            scene.constraints = Constraints.fixed(width, height)
            scene.render(System.nanoTime()).close()
            postDelayed(this, 16)
        }
    }

    private fun animate(renew: Boolean) {
        if (renew || SystemClock.uptimeMillis() > framesUntil) framesUntil = SystemClock.uptimeMillis() + 1_000
        removeCallbacks(nextFrame)
        postDelayed(nextFrame, 16)
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        scene?.setContent { Provided(content) }
        requestLayout()
        invalidate()
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        uninstallStrategy()
        uninstallStrategy = strategy.installFor(this)
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
    }

    val hasComposition: Boolean get() = scene != null

    /** The composition's semantics nodes (its screen's, then any dialog's or popup's), unmerged, in tree order, as last laid out: what a phone's accessibility and UI tests read. */
    fun semanticsNodes(): List<SemanticsNode> {
        fun SemanticsNode.withChildren(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withChildren() }
        return scene?.semanticsOwners.orEmpty().flatMap { it.unmergedRootSemanticsNode.withChildren() }
    }

    private fun focusedTextField(): SemanticsNode? = semanticsNodes().lastOrNull {
        it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsActions.InsertTextAtCursor) != null
    }

    /** A keyboard serves this view while a text field of the composition has focus. */
    override fun onCheckIsTextEditor(): Boolean = focusedTextField() != null

    /** The keyboard's committed text goes into the focused text field at its cursor, as Android's ComposeView passes it on. */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? = if (!onCheckIsTextEditor()) null else object : BaseInputConnection(this, false) {
        // Only committed text reaches the text field here, while Android's ComposeView also
        // applies the keyboard's composing text and deletions to the field.
        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            val done = focusedTextField()?.config?.getOrNull(SemanticsActions.InsertTextAtCursor)?.action?.invoke(AnnotatedString(text.toString())) == true
            invalidate()
            return done
        }
    }

    internal fun lifecycleOwner(): LifecycleOwner? = findViewTreeLifecycleOwner() ?: contextOf<LifecycleOwner>()

    private fun viewModelStoreOwner(): ViewModelStoreOwner? =
        findViewTreeViewModelStoreOwner() ?: contextOf<ViewModelStoreOwner>()

    private inline fun <reified T> contextOf(): T? {
        var c: Context? = context
        while (c != null) {
            if (c is T) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    @Composable
    private fun Provided(content: @Composable () -> Unit) {
        val values = mutableListOf<ProvidedValue<*>>(
            LocalContext provides context,
            LocalView provides this,
            LocalConfiguration provides resources.configuration,
        )
        lifecycleOwner()?.let { values += LocalLifecycleOwner provides it }
        viewModelStoreOwner()?.let { values += LocalViewModelStoreOwner provides it }
        // Measured under the scene's constraints (as Android measures a ComposeView); the size the
        // content takes is what onMeasure reports.
        Layout({ CompositionLocalProvider(*values.toTypedArray(), content = content) }) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            val width = placeables.maxOfOrNull { it.width } ?: 0
            val height = placeables.maxOfOrNull { it.height } ?: 0
            contentSize = IntSize(width, height)
            layout(width, height) { placeables.forEach { it.place(0, 0) } }
        }
    }

    private fun sceneOf(width: Int, height: Int): ImageComposeScene? {
        val content = content ?: return null
        val current = scene
        if (current != null && sceneWidth >= width && sceneHeight >= height) return current
        current?.close()
        sceneWidth = width.coerceAtLeast(1)
        sceneHeight = height.coerceAtLeast(1)
        return ImageComposeScene(
            sceneWidth, sceneHeight,
            Density(resources.displayMetrics.density, resources.configuration.fontScale),
            Dispatchers.Main,
        ) { Provided(content) }.also { scene = it }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        measuredUnder = null
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        val metrics = resources.displayMetrics
        // An unspecified dimension is capped at the display's size here, while Android's
        // ComposeView measures its content unbounded in that dimension.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) metrics.widthPixels else MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = if (heightMode == MeasureSpec.UNSPECIFIED) metrics.heightPixels else MeasureSpec.getSize(heightMeasureSpec)
        val scene = sceneOf(maxWidth, maxHeight)
        if (scene == null) return setMeasuredDimension(0, 0)
        scene.constraints = Constraints(
            minWidth = if (widthMode == MeasureSpec.EXACTLY) maxWidth else 0, maxWidth = maxWidth,
            minHeight = if (heightMode == MeasureSpec.EXACTLY) maxHeight else 0, maxHeight = maxHeight,
        ).also { measuredUnder = it }
        // calculateContentSize measures with unbounded constraints, which scrolling content
        // refuses; a layout pass under the constraints set above measures as Android does.
        scene.render(System.nanoTime())
        val size = contentSize
        setMeasuredDimension(size.width.coerceAtMost(maxWidth), size.height.coerceAtMost(maxHeight))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        writeObserver = Snapshot.registerGlobalWriteObserver {
            postInvalidate()
            // Content that changes its size asks for a new layout, as Android's ComposeView does (a view sized by its content may show nothing yet).
            if (!sizeCheckPosted) {
                sizeCheckPosted = true
                post { sizeCheckPosted = false; if (contentResized()) requestLayout(); animate(false) }
            }
        }
    }

    private fun contentResized(): Boolean {
        val constraints = measuredUnder ?: return false
        val scene = scene ?: return false
        scene.constraints = constraints
        scene.render(System.nanoTime()).close()
        return contentSize.width.coerceAtMost(constraints.maxWidth) != measuredWidth || contentSize.height.coerceAtMost(constraints.maxHeight) != measuredHeight
    }

    override fun onDetachedFromWindow() {
        writeObserver?.dispose()
        writeObserver = null
        super.onDetachedFromWindow()
    }

    /**
     * Each draw renders the whole scene to a skia image and copies its pixels into a reused
     * Android bitmap, unlike Android's ComposeView, which draws its layout nodes straight onto the
     * view's canvas.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val scene = sceneOf(width, height) ?: return
        scene.constraints = Constraints.fixed(width, height)
        val image = scene.render(System.nanoTime())
        val pixels = org.jetbrains.skia.Bitmap()
        pixels.allocPixels(ImageInfo(width, height, ColorType.N32, ColorAlphaType.PREMUL))
        image.readPixels(pixels, 0, 0)
        val bytes = pixels.readPixels(pixels.imageInfo, width * 4, 0, 0)
        pixels.close()
        image.close()
        val bitmap = frame?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frame = it }
        if (bytes != null) bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes))
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        if (scene.hasInvalidations()) postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scene = scene ?: return super.onTouchEvent(event)
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> PointerEventType.Move
        }
        // Only the first pointer's position is sent, so a second finger's press or lift is
        // reported at the first finger's place, while Android's ComposeView passes each pointer on
        // with its own position.
        scene.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        animate(true)
        invalidate()
        return true
    }
}
