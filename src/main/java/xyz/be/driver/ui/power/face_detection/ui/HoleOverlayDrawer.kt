/*
 * Draws a dimming overlay over the whole drawing area with a transparent oval window cut out at
 * the given offset and size.
 */
package xyz.be.driver.ui.power.face_detection.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import xyz.be.new_core_ui.foundation.color.BeColorUsage

class HoleOverlayDrawer(
    private val size: Size,
    private val offset: Offset
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Сохраняем состояние холста
        val canvas = scope.drawContext.canvas.nativeCanvas
        // The offscreen layer lets BlendMode.Clear erase only the overlay, not content already
        // drawn beneath it.
        val layerCount = canvas.saveLayer(null, null)

        // Рисуем фон оверлея
        scope.drawRect(
            color = BeColorUsage.surfaceExtraOverlay
        )

        // Radii of half the width and height turn the rectangle into an oval; for example, a
        // 200x260 hole gets radii of 100 and 130.
        scope.drawRoundRect(
            color = Color.Transparent,
            topLeft = offset,
            size = size,
            cornerRadius = CornerRadius(size.width / 2, size.height / 2),
            blendMode = BlendMode.Clear // Убираем эффект непрозрачности
        )

        // Восстанавливаем состояния холста
        canvas.restoreToCount(layerCount)
    }
}
