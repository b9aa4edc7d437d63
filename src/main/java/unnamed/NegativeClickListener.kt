/*
 * A dialog button listener that runs the stored callback on each click, whichever dialog or button
 * reported it.
 */
package unnamed

import android.content.DialogInterface

class NegativeClickListener(onNegativeClick: () -> Unit) : DialogInterface.OnClickListener {
  private val negativeCallback: () -> Unit = onNegativeClick
  override fun onClick(dialog: DialogInterface?, which: Int) {
    negativeCallback.invoke()
  }
}
