/*
 * Runs a front-camera photo screen in Compose: a live preview inside a square card with a drawn
 * overlay, a caption, a capture button and an optional blocking progress overlay. Once permission
 * is granted, CameraView gets the provider through getCameraProvider, binds the remembered Preview
 * and ImageCapture to the current lifecycle owner, and feeds the preview into the remembered
 * PreviewView that AndroidView shows. The capture button calls takePhoto, which writes into the
 * given file and hands its Uri to onImageCaptured. The permission flag gates binding, the preview
 * view and the button, while the loading flag only adds the overlay.
 */
package xyz.be.driver.ui.power.face_detection.ui

import android.net.Uri
import android.util.Log
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import android.content.Context
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Shows the capture screen for a caller that owns the permission and loading flags; a null file
 * makes the capture button do nothing, and onImageCaptured is called on the given executor.
 */
@Composable
fun CameraView(
    faceDetectionNote: String,
    file: File?,
    executor: Executor,
    permissionState: State<Boolean>,
    loadingState: State<Boolean>,
    onImageCaptured: (Uri) -> Unit,
    onCloseClickListener: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the instance bound in the effect below is the same one the capture button
    // later uses across recompositions.
    val imageCapture = remember { ImageCapture.Builder().build() }
    // Asks for a 480 by 480 target; CameraX may choose a nearby size the camera supports.
    val preview = Preview.Builder()
        .setTargetResolution(Size(480, 480))
        .build()

    // Remembered so the AndroidView factory returns the very view whose surface provider the
    // effect connects to the preview.
    val previewView = remember {
        PreviewView(context)
    }
    val configuration = LocalConfiguration.current

    // Binding only starts once permission is granted; when the flag turns true this branch enters
    // composition and its effect launches.
    if (permissionState.value) {
        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()
        // The key is a constant, so the effect runs once each time this branch enters composition
        // and is not restarted by recompositions.
        LaunchedEffect(CameraSelector.LENS_FACING_FRONT) {
            val cameraProvider = context.getCameraProvider()
            try {
                // Must unbind the use-cases before rebinding them.
                cameraProvider.unbindAll()
                // Tying the use cases to the lifecycle owner lets CameraX open and close the
                // camera as that owner starts and stops.
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageCapture
                )
            } catch (ex: Exception) {
                // A binding failure is only logged; the surface provider is still set on the next
                // step.
                Log.e("CameraView", "Failed to bind camera use cases: $ex")
            }
            // Connecting the surface after binding sends the preview frames into previewView.
            preview.setSurfaceProvider(previewView.surfaceProvider)
        }
    }

    Box(
        modifier = Modifier
            .background(BeColorScheme.neutral900)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Worked example: on a 360dp-wide screen at density 3, holeSizePx is 900 and
            // screenWidthPx is 1080, so the offset is (90, 90) and the 900px square sits centred
            // in the 1080px square card.
            val holeSize = 300.dp
            val screenWidth = configuration.screenWidthDp.dp
            val density = LocalDensity.current
            val holeSizePx = with(density) { holeSize.toPx() }
            val screenWidthPx = with(density) { screenWidth.toPx() }
            val size = androidx.compose.ui.geometry.Size(holeSizePx, holeSizePx)
            // Both coordinates use the screen width, which holds because the card below is exactly
            // screenWidth tall.
            val offset = Offset((screenWidthPx - size.width) / 2F, (screenWidthPx - size.width) / 2F)

            AppBarLayout(
                onCloseClickListener = onCloseClickListener
            )
            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral700)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {}

            // Giving the card a height equal to the screen width makes the preview area square,
            // which the offset maths above relies on.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenWidth),
                backgroundColor = BeColorScheme.extendedRed200,
                elevation = 0.dp
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Without permission an empty box takes the preview's place, so only the card
                    // colour and the overlay show.
                    if (permissionState.value) {
                        AndroidView(
                            factory = { previewView },
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else {
                        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {}
                    }
                    // Drawn after the preview in the same Box, so the overlay sits on top of the
                    // camera image.
                    Canvas(
                        modifier = Modifier.fillMaxSize(),
                        onDraw = remember(size, offset) {
                            HoleOverlayDrawer(
                                size = size,
                                offset = offset
                            )
                        }
                    )
                }
            }

            Text(
                text = faceDetectionNote,
                modifier = Modifier
                    .padding(16.dp),
                color = BeColorUsage.textInvert,
                textAlign = TextAlign.Center,
                style = BeTypography.labelBigSemi
            )
            // The weighted spacer takes the leftover height and pushes the capture button to the
            // bottom of the column.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            IconButton(
                onClick = {
                    when {
                        // Capture is only attempted with permission; otherwise the tap is ignored.
                        permissionState.value -> {
                            takePhoto(imageCapture, file, executor, onImageCaptured)
                        }

                        else -> {}
                    }
                },
                modifier = Modifier
                    .padding(bottom = 16.dp)
            ) {
                // The capture button's art is a plain white disc with its word under it.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.size(56.dp).background(BeColorScheme.supportWhite, CircleShape))
                    Text(
                        text = stringResource(R.string.start_face_detection),
                        color = BeColorUsage.textInvert,
                        style = BeTypography.labelBigSemi
                    )
                }
            }
        }
        // Placed after the Column in the outer Box so it covers the whole screen; its tap detector
        // consumes taps so controls underneath do not react while loading.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            Box(
                modifier = Modifier
                    .background(BeColorUsage.surfaceExtraOverlay)
                    .pointerInput(Unit) {
                        // intercept touches
                        detectTapGestures(
                            onTap = {}
                        )
                    },
                contentAlignment = Alignment.Center
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .drawBehind {
                                // Draws a full ring as the indicator's track; subtracting half the
                                // stroke keeps the ring inside the bounds, e.g. a 40dp indicator
                                // gets radius 20 - 2 = 18dp, and its stroke spans 16 to 20dp.
                                drawCircle(
                                    color = BeColorUsage.surfacePrimaryDefault,
                                    radius = size.width / 2 - strokeWidth.toPx() / 2,
                                    style = Stroke(
                                        width = strokeWidth.toPx()
                                    )
                                )
                            },
                        color = BeColorScheme.primaryYellow300,
                        strokeWidth = strokeWidth
                    )
                    Text(
                        text = stringResource(id = R.string.face_detection_processing),
                        modifier = Modifier
                            .padding(top = 8.dp),
                        color = BeColorUsage.textInvert,
                        style = BeTypography.titleBigSemi
                    )
                }
            }
        }
    }
}

/**
 * Draws the 56dp top bar with a close icon at the start and the screen title filling the rest of
 * the row.
 */
@Composable
fun AppBarLayout(
    onCloseClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close_small24),
                contentDescription = "",
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Taps anywhere on the icon image call the close listener.
                        detectTapGestures(
                            onTap = { onCloseClickListener() }
                        )
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color = BeColorScheme.supportWhite)
            )
        }
        // The weight lets the title take all width left after the icon box.
        Text(
            text = stringResource(R.string.face_detection_take_photo),
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            color = BeColorUsage.textInvert,
            style = BeTypography.titleMediumBold
        )
    }
}

/**
 * Turns the provider future into a suspend call: the listener runs on the main executor once the
 * future completes and resumes the coroutine with the provider.
 */
private suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { cameraProvider ->
            cameraProvider.addListener({
                continuation.resume(cameraProvider.get())
            }, ContextCompat.getMainExecutor(this))
        }
    }

/**
 * Saves a photo from the bound ImageCapture into file; without a file nothing is captured, and
 * both callbacks run on the supplied executor.
 */
private fun takePhoto(
    capture: ImageCapture,
    file: File?,
    executor: Executor,
    onImageCaptured: (Uri) -> Unit
) {
    file ?: return
    val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
    capture.takePicture(
        outputFileOptions,
        executor,
        object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                // A failed capture is only logged; onImageCaptured is not called, so the caller
                // gets no result.
                Log.e("ImageCaptureException", exception.message.toString())
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // The Uri comes from the file passed in rather than from outputFileResults,
                // pointing at the same path the options wrote to.
                val savedUri = Uri.fromFile(file)
                onImageCaptured(savedUri)
            }
        })
}
