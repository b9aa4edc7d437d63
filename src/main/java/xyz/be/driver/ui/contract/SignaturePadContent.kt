/*
 * Draws a signature pad whose state is all held by the caller: pad size, the stroke in progress,
 * finished strokes, a redraw counter and the merged path. A drag starts a Path, each move extends
 * it and bumps the counter, and the end of the drag moves the Path into paths. The Canvas draws
 * the finished strokes and then the live stroke. Save merges the strokes, paints them into an
 * ImageBitmap of the pad's pixel size, copies the pixels into an Android Bitmap and passes it to
 * onSaveBitmap with a callback that clears the pad.
 */
package xyz.be.driver.ui.contract

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas as ImageCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.core.user.UserInfo
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * In pixels, and used both on screen and in the saved bitmap, so saved lines are as thick as the
 * drawn ones.
 */
private const val STROKE_WIDTH = 6f

/**
 * The pad the driver signs on: each drag is one stroke (currentPath while drawn, then in paths;
 * imageBitmap counts the moves so the pad redraws). Saving paints all strokes (paintPath) into a
 * bitmap of the pad's size and hands it on with a callback that clears the pad.
 */
@Composable
fun SignaturePadContent(
    userInfo: UserInfo,
    currentWidth: MutableState<Int>,
    currentHeight: MutableState<Int>,
    currentPath: MutableState<Path?>,
    paintPath: MutableState<Path?>,
    imageBitmap: MutableState<Int>,
    paths: SnapshotStateList<Path>,
    color: Color,
    coroutineScope: CoroutineScope,
    onSaveBitmap: (bitmap: Bitmap, dismiss: () -> Unit) -> Unit
) {
    // The pad, the driver's name and the two buttons are stacked 12 dp apart.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Canvas(
            modifier = Modifier
                .testTag("at_signature_pad")
                .fillMaxWidth()
                .height(200.dp)
                .background(BeColorScheme.neutral50)
                .onSizeChanged {
                    // The canvas size in pixels, updated on every layout change. Save uses it as
                    // the bitmap size and does nothing while either side is 0.
                    currentWidth.value = it.width
                    currentHeight.value = it.height
                }
                .pointerInput(Unit) {
                    // pointerInput(Unit) installs the detector once. Its callbacks work on the
                    // MutableState objects themselves, so they see current values without
                    // restarting.
                    detectDragGestures(
                        onDragStart = { start -> currentPath.value = Path().apply { moveTo(start.x, start.y) } },
                        onDragEnd = {
                            currentPath.value?.let(paths::add)
                            currentPath.value = null
                        },
                        onDrag = { change, _ ->
                            currentPath.value?.lineTo(change.position.x, change.position.y)
                            imageBitmap.value++
                        }
                    )
                }
        ) {
            // paths is a snapshot list, so adding or clearing a stroke redraws the canvas.
            paths.forEach { drawPath(it, color, style = Stroke(STROKE_WIDTH)) }
            // Every move counts up imageBitmap, so reading it here redraws the stroke being drawn.
            if (imageBitmap.value > 0) currentPath.value?.let { drawPath(it, color, style = Stroke(STROKE_WIDTH)) }
        }
        // The driver's name is shown under the pad as plain text; it is not part of the saved
        // bitmap.
        Text(text = userInfo.driverName, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(modifier = Modifier.weight(1f)) {
                // Emptying the list is enough to erase the pad on screen, because the Canvas reads
                // it.
                BeButton(uiState = ButtonUiState(type = ButtonType.SECONDARY, label = "Xóa"), onClick = { paths.clear() })
            }
            Box(modifier = Modifier.weight(1f)) {
                // Nothing happens with no finished strokes or before the pad has been measured.
                BeButton(uiState = ButtonUiState(label = "Lưu"), onClick = {
                    val width = currentWidth.value
                    val height = currentHeight.value
                    if (paths.isNotEmpty() && width > 0 && height > 0) {
                        // All strokes are merged into one Path, so the bitmap is painted in a
                        // single draw call.
                        val all = Path().apply { paths.forEach { addPath(it) } }
                        // The merged path stays in paintPath until the dismiss callback clears it.
                        paintPath.value = all
                        // The new image is transparent, so only the strokes are opaque in the
                        // saved signature.
                        val image = ImageBitmap(width, height)
                        ImageCanvas(image).drawPath(all, Paint().apply {
                            this.color = color
                            style = PaintingStyle.Stroke
                            strokeWidth = STROKE_WIDTH
                        })
                        // One int per pixel: a 1080 by 525 pad needs 567,000 entries, and
                        // readPixels fills them row by row from the whole image.
                        val pixels = IntArray(width * height)
                        image.readPixels(pixels)
                        // The ARGB ints are copied into an Android Bitmap of the same size. The
                        // trailing lambda is the dismiss callback, which the caller runs when it
                        // is done with the signature.
                        onSaveBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)) {
                            // Clearing runs in a coroutine launched from the given scope, not
                            // inside the caller's call.
                            coroutineScope.launch {
                                paths.clear()
                                paintPath.value = null
                            }
                        }
                    }
                })
            }
        }
    }
}
