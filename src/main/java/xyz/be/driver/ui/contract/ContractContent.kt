/*
 * Renders every page of a PDF file to a bitmap once per file and shows the bitmaps in a
 * LazyColumn, writing the page count and the first visible page index back into caller-owned
 * MutableStates on each recomposition. When the contract has an instruction, a bordered signature
 * box is placed on one page using ratios of that page's size. Tapping the box shows the caller's
 * bottom sheet through the given coroutine scope, and once the caller sets signatureBitmap the
 * signature is drawn inside the box. renderPages turns any failure into an empty list, so a
 * missing or unreadable file gives no pages and a page count of zero.
 */
package xyz.be.driver.ui.contract

import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.be.model.DriverContract
import xyz.be.new_core_ui.foundation.color.BeColorScheme

/**
 * The downloaded contract, page by page, with the signature box of the contract's instruction on
 * its page: tapping the box opens the signature pad, and the saved signature shows in it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContractContent(
    signatureBitmap: MutableState<Bitmap?>,
    pdfFile: File?,
    driverContract: DriverContract?,
    totalPage: MutableState<Int>,
    density: Density,
    currentPage: MutableState<Int>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // Keyed on pdfFile, so pages are rendered again only when the file changes. The scale is the
    // screen density: a 612-point-wide page at density 2.0 becomes a 1224-pixel bitmap.
    val pages = remember(pdfFile) { pdfFile?.let { renderPages(it, density.density) }.orEmpty() }
    // Written during composition, so the caller sees 0 until a file renders and the real count
    // right after.
    totalPage.value = pages.size
    val listState = rememberLazyListState()
    // Reading firstVisibleItemIndex here makes scrolling recompose and update currentPage; the
    // value is zero-based, so the top page gives 0.
    currentPage.value = listState.firstVisibleItemIndex
    val instruction = driverContract?.instruction
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        itemsIndexed(pages) { index, page ->
            // A page is shown at one dp a point.
            val width = with(density) { page.width.toDp() }
            // Same conversion as the width: a 792-point-high page at density 3.0 renders 2376
            // pixels, which toDp turns back into 792 dp.
            val height = with(density) { page.height.toDp() }
            Box(modifier = Modifier.size(width, height)) {
                // The bitmap is set only when the ImageView is created, since there is no update
                // block.
                AndroidView(factory = { ImageView(it).apply { setImageBitmap(page) } }, modifier = Modifier.fillMaxSize())
                // instruction.page counts from 1, and coerceAtLeast(1) maps 0 or negative pages to
                // the first one: page 3 matches index 2, and page 0 matches index 0.
                if (instruction != null && index == instruction.page.coerceAtLeast(1) - 1) {
                    // Offset and size are ratios of the page's dp size, so xRatio 0.5 on a 612 dp
                    // page starts the box 306 dp from the left. The offset comes before size and
                    // border, so the border moves with the box.
                    Box(
                        modifier = Modifier
                            .testTag("at_contract_signature_box")
                            .offset(width * instruction.xRatio, height * instruction.yRatio)
                            .size(width * instruction.widthRatio, height * instruction.heightRatio)
                            .border(1.dp, BeColorScheme.primaryYellow300)
                            .clickable { coroutineScope.launch { sheetState.show() } }
                    ) {
                        // Only drawn once a signature exists; the update block sets the current
                        // bitmap on the ImageView, so a new signature replaces the old one.
                        signatureBitmap.value?.let { signature ->
                            AndroidView(factory = { ImageView(it) }, update = { it.setImageBitmap(signature) }, modifier = Modifier.fillMaxSize())
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opens the file read-only, renders every page at the given scale, and lets runCatching turn any
 * exception into an empty list.
 */
private fun renderPages(file: File, scale: Float): List<Bitmap> = runCatching {
    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    // PdfRenderer takes ownership of the descriptor only once it is built, so a failing
    // constructor must close the descriptor here before rethrowing.
    val pdfRenderer = try {
        PdfRenderer(descriptor)
    } catch (e: Throwable) {
        descriptor.close()
        throw e
    }
    // Closing the renderer also closes the descriptor it owns. Each page is opened and closed in
    // turn, because PdfRenderer allows only one open page at a time.
    pdfRenderer.use { renderer ->
        (0 until renderer.pageCount).map { index ->
            renderer.openPage(index).use { page ->
                Bitmap.createBitmap((page.width * scale).toInt(), (page.height * scale).toInt(), Bitmap.Config.ARGB_8888).also {
                    // A new bitmap is transparent, so it is filled with white first; otherwise a
                    // page without its own background would show whatever is behind the ImageView.
                    it.eraseColor(AndroidColor.WHITE)
                    // With no clip and no transform, the whole page is scaled to fill the bitmap,
                    // whose size is the page size times the scale.
                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
    }
}.getOrDefault(emptyList())
