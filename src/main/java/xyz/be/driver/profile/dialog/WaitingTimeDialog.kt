package xyz.be.driver.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.DialogWaitingTimeBinding
import xyz.be.model.WaitingTime

/**
 * Class rendering the list of selectable service and providing a callback when an item is selected
 * @param waitingTimeDetailList is the list of services
 * @param title is the text shown as the dialog title
 * @param onItemSelected is the callback called when an item is selected
 *
 * The defaults give the no-argument constructor that the fragment manager makes the dialog again
 * with after a rotation or process restore. That dialog has no callback, so it closes.
 */
class WaitingTimeDialog(
    private val waitingTimeDetailList: List<WaitingTime> = emptyList(),
    private val title: String = "",
    private val onItemSelected: ((WaitingTime) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private lateinit var mBinding: DialogWaitingTimeBinding
    private lateinit var waitingTimeAdapter: WaitingTimeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onItemSelected == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated fresh on every call, and the container argument is not used as the parent.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_waiting_time,
            null,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvTitle.setText(title)
        // The adapter calls onItemSelected only when a different item is picked.
        waitingTimeAdapter = WaitingTimeAdapter(waitingTimeDetailList, onItemSelected ?: {})
        mBinding.rvService.adapter = waitingTimeAdapter
        mBinding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Revert the current selected item to the older
     */
    fun revertSelection() {
        // Only valid after onViewCreated. Before that, the lateinit adapter is not set and this
        // access throws.
        waitingTimeAdapter.revertValue()
    }
}
