/*
 * Fills one attribute row with an optional icon loaded through Glide and a note line built from
 * the attribute's name and values.
 */
package xyz.be.driver.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.setFormatText
import xyz.be.driver.R
import xyz.be.driver.databinding.ItemAttributeBinding
import xyz.be.model.AttributesData

class AttributesHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    private val binding: ItemAttributeBinding = ItemAttributeBinding.bind(parent)

    fun bindTo(context: Context, model: AttributesData) {
        with(binding) {
            // A null or blank icon hides the image view; otherwise the view is shown and Glide
            // loads the value with a cross-fade. Both branches set visibility because holders are
            // reused for other rows.
            model.icon.let { icon ->
                if (icon.isNullOrBlank()) ivIcon.beGone()
                else {
                    ivIcon.beVisible()
                    Glide
                        .with(ivIcon.context)
                        .load(icon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivIcon)
                }
            }
            // Name and values are placed into the attributes_key_value format string, and the
            // result is passed to setFormatText.
            tvNote.setFormatText(context.getString(R.string.attributes_key_value, model.attributeName, model.values))
        }
    }
}
