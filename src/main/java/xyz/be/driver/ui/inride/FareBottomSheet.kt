/*
 * Displays a fare breakdown in a bottom sheet from values passed in through the fragment's
 * arguments. The breakdown shows the original fare, the discount, an optional pre-tip and a total.
 * The factory writes the argument keys that the lazy properties read back, so both must use the
 * same strings. The show helper removes any earlier copy under the same tag before adding this
 * one.
 */
package xyz.be.driver.ui.inride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedBottomSheetDialogFragment
import xyz.be.driver.R
import xyz.be.driver.databinding.BottomSheetFareBinding

class FareBottomSheet : SharedBottomSheetDialogFragment() {
    /**
     * Each value is read on first use and falls back to an empty string or 0.0 when arguments are
     * missing.
     */
    private val title: String by lazy { arguments?.getString("title") ?: "" }
    private val originalFare: Double by lazy { arguments?.getDouble("fareOriginal") ?: 0.0 }
    private val temporalFare: Double by lazy { arguments?.getDouble("fareTemporal") ?: 0.0 }
    private val discount: Double by lazy { arguments?.getDouble("discount") ?: 0.0 }
    val preTip: Double by lazy { arguments?.getDouble("preTip") ?: 0.0 }
    private lateinit var binding: BottomSheetFareBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvTitle.text = title
            tvFareOrigin.text = originalFare.formatCurrencyValue()
            tvPromotion.text = getString(R.string.fare_minus_symbol, discount.formatCurrencyValue())
            // Both tip rows appear only when the pre-tip is positive, but the tip text is set
            // either way.
            tvTipInfoTitle.isVisible = preTip > 0.0
            tvTipInfo.isVisible = preTip > 0.0
            tvTipInfo.text = preTip.formatCurrencyValue()
            // The total is the temporal fare plus the pre-tip; for example, 80.0 plus 10.0 shows
            // 90.0. The original fare and discount are displayed but not used in this sum.
            tvTotalPrice.text = (temporalFare + preTip).formatCurrencyValue()

            btnClose.setOnClickListener {
                dismiss()
            }
        }


    }

    /**
     * Uses the class name as the tag so a stale copy can be found and removed first. That lookup
     * is skipped when the manager is destroyed, but show is still called.
     */
    fun show(manager: FragmentManager) {
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(FareBottomSheet::class.java.name) as? FareBottomSheet)?.let { manager.remove(it) }
        }
        show(manager, FareBottomSheet::class.java.name)
    }

    companion object {
        fun newInstance(title: String, originalFare: Double, temporalFare: Double, discount: Double, preTip: Double): FareBottomSheet {
            return FareBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putDouble("fareOriginal", originalFare)
                    putDouble("fareTemporal", temporalFare)
                    putDouble("discount", discount)
                    putDouble("preTip", preTip)
                }
            }
        }
    }
}
