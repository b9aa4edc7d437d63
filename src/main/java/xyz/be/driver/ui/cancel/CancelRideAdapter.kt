/*
 * Lists cancel-ride reasons in a RecyclerView, followed by one footer row whose text field reports
 * each edit to the listener. Row taps go out through CancelRideItemListener.onChecked.
 * onItemChecked then keeps at most one row checked, and it shows the footer with the keyboard only
 * when the chosen reason is the last one in the list.
 */
package xyz.be.driver.ui.cancel

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import unnamed.CancelRideFooterHolder
import unnamed.CancelRideViewHolder
import xyz.be.common.extension.beGoneIf
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.driver.R

class CancelRideAdapter(private val listener: CancelRideItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var footerViewHolder: CancelRideFooterHolder? = null
  private val items: MutableList<CancelRideItem> = mutableListOf()
  private val footerTextWatcher = object : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
      listener.afterTextChanged(editable)
    }
  }

  /**
   * One row per item plus the footer, unless the last item has isShowReason set: 3 items give 4
   * rows, but only 3 when items[2].isShowReason is true, so the footer is never created.
   */
  override fun getItemCount(): Int = items.size + 1 - if (items.isNotEmpty() && items[items.size - 1].isShowReason) 1 else 0
  override fun getItemViewType(position: Int): Int {
    // Only the position just past the items is the footer; every other row gets the default type
    // 0.
    return if (position == items.size) FooterViewType else super.getItemViewType(position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val itemListener = listener
    when (holder) {
      is CancelRideViewHolder -> {
          val item = items[position]
          holder.binding.run {
            cbCancel.isChecked = item.isChecked
            tvDescription.text = item.description
            tvMessage.text = item.message
            tvMessage.isVisible = item.isShowMessage
            root.setOnClickListener { itemListener.onChecked(item) }
          }
      }

      is CancelRideFooterHolder -> {
        // Kept for onItemChecked; until a footer is bound it stays null and onItemChecked returns
        // before touching it.
        footerViewHolder = holder
        val edtInputReason = holder.binding.edtInputPhoneNo
        // Removing first stops a rebind from attaching the same watcher twice.
        edtInputReason.removeTextChangedListener(footerTextWatcher)
        edtInputReason.addTextChangedListener(footerTextWatcher)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == FooterViewType) {
      CancelRideFooterHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_ride_footer, parent, false)
      )
    } else {
      CancelRideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cancel_ride, parent, false))
    }
  }

  /**
   * Returns null for a null item or an unbound footer, otherwise Unit after the footer has been
   * updated.
   */
  fun onItemChecked(cancelRideItem: CancelRideItem?): Unit? {

    cancelRideItem ?: return null

    items.apply {
      // Unchecks and redraws every checked row, so at most one is checked after this call.
      forEach {
        if (it.isChecked) {
          it.isChecked = false
          notifyItemChanged(indexOf(it))
        }
      }

      // An item not in the list (index -1) checks nothing, yet the footer is still updated below.
      indexOf(cancelRideItem).takeIf { it != -1 }?.let {
        firstOrNull { c -> c == cancelRideItem }.apply {
          this?.isChecked = true
          notifyItemChanged(it)
        }
      }
    }

    val footer = footerViewHolder ?: return null
    footer.binding.run {
      // Uses data-class equality, so any item equal to the last entry counts as the last one.
      val shouldHideFooter = cancelRideItem != items.last()
      viewFooter.beGoneIf(shouldHideFooter)
      if (shouldHideFooter) hideSoftKeyboard(edtInputPhoneNo) else showKeyboard(edtInputPhoneNo.context, edtInputPhoneNo)
    }
    return Unit
  }

  /**
   * Replaces all items and redraws every row, including the footer.
   */
  fun updateData(mItems: List<CancelRideItem>) {
    items.clear()
    items.addAll(mItems)
    notifyDataSetChanged()
  }

  companion object {
    private const val FooterViewType = 1
  }
}
