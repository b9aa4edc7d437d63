/*
 * Shows a bottom sheet with two tappable views: the title closes it, and the mode view runs the
 * caller's callback with the stored context and then closes it. The companion holds one sheet at a
 * time. getInstanceAndShow dismisses any sheet it already holds before it creates and shows a new
 * one. onDestroy clears the shared reference only if it still points at the sheet being destroyed,
 * so a late destroy of an old sheet cannot wipe out its replacement.
 */
package xyz.be.driver.ui.web

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.databinding.BottomSheetIncentiveBinding

// The defaults give the no-argument constructor that the fragment manager makes the sheet again
// with after a rotation or process restore. That sheet has no context or callback, so it closes.
class SwitchModeBottomSheet(private val parentContext: Context? = null, private val onClick: ((context: Context) -> Unit)? = null) : BottomSheetDialogFragment() {

    companion object {

        @Volatile
        private var instance: SwitchModeBottomSheet? = null

        fun getInstanceAndShow(
                getSupportFragmentManager: FragmentManager,
                context: Context,
                onClick: ((context: Context) -> Unit)?
        ): SwitchModeBottomSheet? {

            if (instance != null) {
                instance?.dismissAllowingStateLoss()
                instance = null
            }

            synchronized(this) {
                instance = SwitchModeBottomSheet(context, onClick)
            }
            instance?.show(getSupportFragmentManager, "SwitchModeBottomSheet")
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentContext == null) dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    /**
     * Set in onCreateView, so it is usable only from then on; reading it earlier throws.
     */
    lateinit var binding: BottomSheetIncentiveBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetIncentiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTittle.setSafeOnClickListener { dismissAllowingStateLoss() }
        binding.viewMode.setSafeOnClickListener {
            // The callback runs only when a context was given, and the sheet closes afterwards
            // either way.
            parentContext?.let { onClick?.invoke(it) }
            dismissAllowingStateLoss()
        }
    }

}
