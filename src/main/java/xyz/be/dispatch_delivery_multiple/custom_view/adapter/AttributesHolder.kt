/*
 * Fills one attribute row. It hands the model to the data-binding layout and writes a formatted
 * name and value line into tvNote.
 */
package xyz.be.dispatch_delivery_multiple.custom_view.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import xyz.be.common.extension.setFormatText
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.ItemAttributeBinding
import xyz.be.model.AttributesData

class AttributesHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    private val binding = ItemAttributeBinding.bind(parent)

    fun bindTo(context: Context, model: AttributesData) {
        binding.apply {
            // Setting data lets layout expressions read the model, while tvNote gets its text from
            // code below.
            data = model

            // The attributes_key_value string resource takes the attribute name and its values as
            // arguments, in that order.
            context.getString(
                R.string.attributes_key_value,
                model.attributeName,
                model.values
            ).let {
                tvNote.setFormatText(it)
            }
        }
    }
}
