/*
 * Fills one cell row: the left text is set as is, while the right text gets a span whose font
 * depends on the item's bold flag.
 */
package xyz.be.common.ui.adapter.cell

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.R
import xyz.be.common.databinding.ItemCellBinding

class CellViewHolder(private val binding: ItemCellBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CellItem) {
        binding.tvLeftContent.text = data.leftContent

        binding.tvRightContent.apply {
            val content = data.rightContent
            text = SpannableString(data.rightContent).apply {
                setSpan(
                    object : TypefaceSpan(null as String?) {
                        override fun updateDrawState(ds: TextPaint) {
                            val resId = if (data.isBoldRightContent) R.font.ibmplexsans_semibold else R.font.ibmplexsans_regular
                            // getFont can return null; Typeface.create then falls back to the
                            // default family in NORMAL style.
                            ds.typeface = Typeface.create(
                                ResourcesCompat.getFont(itemView.context, resId),
                                Typeface.NORMAL,
                            )
                        }
                    },
                    0,
                    content.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }
}
