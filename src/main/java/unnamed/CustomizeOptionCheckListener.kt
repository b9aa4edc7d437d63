/*
 * Checkbox listener that stores an option's checked state and then notifies a callback. It refuses
 * a new check once the item's selection limit is already reached.
 */
package unnamed

import android.content.Context
import android.widget.CompoundButton

import xyz.be.driver.databinding.ItemCustomizeCheckboxOptionBinding
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.FoodCustomizeOption

internal class CustomizeOptionCheckListener(
    private val context: Context?,
    private val customizeItem: FoodCustomizeItem?,
    private val option: FoodCustomizeOption,
    private val onChanged: ((context: Context) -> Unit)?,
    private val binding: ItemCustomizeCheckboxOptionBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null context drops every change, so the option state is never updated.
        if (context != null) {
            if (isChecked) {
                // Without an item there is no limit to test, so the check is ignored completely.
                val customizeItemSafe = customizeItem ?: return
                val selectedCount = customizeItemSafe.customizeOptions.count { option -> option.isChecked }
                // Example: with a limit of 2 and two options already checked, checking a third
                // unchecks the box again and stores nothing.
                if (selectedCount > 0 && selectedCount == customizeItemSafe.customizeItemLimit) {
                    binding.checkBox.isChecked = false
                    return
                }
            }
            option.isChecked = isChecked
            onChanged?.invoke(context)
        }
    }
}
