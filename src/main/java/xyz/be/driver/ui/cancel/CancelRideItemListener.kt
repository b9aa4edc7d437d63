/*
 * Receives CancelRideAdapter's row taps and footer text edits.
 */
package xyz.be.driver.ui.cancel

import android.text.Editable

interface CancelRideItemListener {
  fun onChecked(item: CancelRideItem)
  fun afterTextChanged(editable: Editable?)
}
