/*
 * Bottom sheet that shows a list of fee cells and a formatted total charge. newInstance packs both
 * into the fragment arguments, as a Double and a CellItem array. The lazy properties read them
 * back on first use in onViewCreated, which gives the list to the CellAdapter. show looks up an
 * instance already registered under the class-name tag and passes it to the remove extension
 * before showing this one under that same tag.
 */
package xyz.be.driver.ui.be_food.custom_view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.remove
import xyz.be.common.ui.adapter.cell.CellAdapter
import xyz.be.common.ui.adapter.cell.CellItem
import xyz.be.common.widget.base.SharedBottomSheetDialogFragment
import xyz.be.driver.databinding.BottomSheetFeeDetailBinding

class FeeDetailDialog : SharedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFeeDetailBinding
    val adapter = CellAdapter()
    private val totalCharges by lazy {
        // With no arguments this falls back to 0.0, and Bundle.getDouble also returns 0.0 for a
        // missing key.
        arguments?.getDouble(KEY_TOTAL_CHARGES) ?: 0.0
    }

    @Suppress("DEPRECATION")
    private val foodItems by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArray(KEY_FOOD_ITEMS, CellItem::class.java)
                ?.toList()
        } else {
            arguments?.getParcelableArray(KEY_FOOD_ITEMS)
                ?.map { it as CellItem }
                ?.toList()
        }) ?: emptyList<CellItem>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        binding = BottomSheetFeeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rclFeeDetail.adapter = adapter
            adapter.setData(foodItems)
            tvExtraFee.text = totalCharges.formatCurrencyValue()
            btnClose.setOnClickListener { dismiss() }
        }
    }

    fun show(manager: FragmentManager) {
        // The tag lookup is skipped on a destroyed manager, but the show call below still runs.
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(FeeDetailDialog::class.java.name) as? FeeDetailDialog)?.let {
                manager.remove(it)
            }
        }

        show(manager, FeeDetailDialog::class.java.name)
    }

    companion object {
        private const val KEY_TOTAL_CHARGES = "totalCharges"
        private const val KEY_FOOD_ITEMS = "foodItems"
        fun newInstance(totalCharges: Double, foodItems: List<CellItem>): FeeDetailDialog {
            return FeeDetailDialog().apply {
                // The list is stored as an array so bundleOf puts it as a Parcelable array, which
                // matches the getParcelableArray reads above.
                arguments = bundleOf(
                    KEY_TOTAL_CHARGES to totalCharges,
                    KEY_FOOD_ITEMS to foodItems.toTypedArray()
                )
            }
        }
    }
}
