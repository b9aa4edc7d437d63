/*
 * Global layout listener that sets e on the keyboard utility and starts i, if non-null, whenever e
 * is false or h is empty.
 */
package unnamed

import android.os.CountDownTimer
import android.view.ViewTreeObserver
import br.com.keyboard_utils.manager.KeyboardUtilsImpl

class KeyboardLayoutListener2 (private val keyboardUtils: KeyboardUtilsImpl) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!keyboardUtils.e || (keyboardUtils.h.size == 0 && keyboardUtils.e)) {
            keyboardUtils.e = true
            keyboardUtils.i?.start()
        }
    }
}
