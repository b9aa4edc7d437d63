package xyz.be.new_core_ui.components.bottom_sheet

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.dp2px
import xyz.be.new_core_ui.databinding.BottomSheetBeBinding

class BeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BeBottomSheet {
            return BeBottomSheet()
        }
    }

    private lateinit var uiBinding: BottomSheetBeBinding
    private var uiState = BottomSheetUiState()
    private var content: @Composable () -> Unit = {}
    private var onPrimaryButtonClick: (BeBottomSheet) -> Unit = {}
    private var onSecondaryButtonClick: (BeBottomSheet) -> Unit = {}
    private var onNavIconClick: (BeBottomSheet) -> Unit = {}
    /**
     * Both heights are fixed at construction from the whole display height: 40% and 80%, so a 2000
     * px screen gives 800 and 1600.
     */
    private val sheetPeekHeight = (Resources.getSystem().displayMetrics.heightPixels * .4f).toInt()
    private val sheetMaxHeight = (Resources.getSystem().displayMetrics.heightPixels * .8f).toInt()

    override fun onCreateView(inflater: LayoutInflater, contain: ViewGroup?, savedInstanceState: Bundle?): View {
        uiBinding = BottomSheetBeBinding.inflate(inflater, contain, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiBinding.content.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                content()
            }
        }

        uiBinding.footer.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BeBottomSheetFooter(
                    uiState = uiState,
                    onPrimaryButtonClick = { onPrimaryButtonClick(this@BeBottomSheet) },
                    onSecondaryButtonClick = { onSecondaryButtonClick(this@BeBottomSheet) },
                    onNavIconClick = { onNavIconClick(this@BeBottomSheet) }
                )
            }
        }

        // The behaviour belongs to the container the dialog wraps this view in, not to the view
        // itself.
        val sheet = view.parent as View
        val behaviour = BottomSheetBehavior.from(sheet)
        behaviour.apply {
            state = if (uiState.skipCollapse) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            skipCollapsed = uiState.skipCollapse
            this.peekHeight = sheetPeekHeight
            maxHeight = sheetMaxHeight
        }

        // An expanded-only sheet never slides between peek and max, so the footer is simply pinned
        // to the bottom.
        if (uiState.skipCollapse) {
            val lp = uiBinding.footer.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.BOTTOM
            uiBinding.footer.layoutParams = lp
        } else {
            // Footer sits at the bottom of the peeked area, minus its own height for the sheet type
            val baseTopMargin = sheetPeekHeight - (context?.let {
                // Without a context the offset is 0 and the footer starts exactly at the peek
                // line.
                when (uiState.type) {
                    BottomSheetType.DEFAULT -> 0f
                    BottomSheetType.ACTION -> it.dp2px(64f)
                    BottomSheetType.TWO_ACTION_HORIZONTAL -> it.dp2px(64f)
                    BottomSheetType.TWO_ACTION_VERTICAL -> it.dp2px(116f)
                }
            } ?: 0f)
            val lp = uiBinding.footer.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.TOP
            lp.topMargin = baseTopMargin.toInt()
            uiBinding.footer.layoutParams = lp
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    uiBinding.footer.layoutParams = (uiBinding.footer.layoutParams as FrameLayout.LayoutParams).apply {
                        // slideOffset is 0 when collapsed and 1 when expanded, so the footer moves
                        // down by the height gained. With a 2000 px screen, peek 800 and max 1600,
                        // base 672 (ACTION at density 2) becomes 672 + 800 × 1 = 1472 when
                        // expanded. Negative offsets while hiding move it up.
                        topMargin = (baseTopMargin + (sheetMaxHeight - sheetPeekHeight) * slideOffset).toInt()
                    }
                }
            })
        }

    }

    override fun getTheme(): Int {
        return R.style.BeBottomSheetDialog
    }

    fun setContent(content: @Composable () -> Unit): BeBottomSheet {
        this.content = content
        return this
    }

    fun setOnPrimaryButtonClick(callback: (BeBottomSheet) -> Unit): BeBottomSheet {
        onPrimaryButtonClick = callback
        return this
    }

    fun setOnSecondaryButtonClick(callback: (BeBottomSheet) -> Unit): BeBottomSheet {
        onSecondaryButtonClick = callback
        return this
    }

    fun setOnNavIconClick(callback: (BeBottomSheet) -> Unit): BeBottomSheet {
        onNavIconClick = callback
        return this
    }

    /**
     * uiState and the click callbacks are read when the view is created. Set them before showing,
     * since later changes are not observed by the built footer or behaviour.
     */
    fun setUiState(uiState: BottomSheetUiState): BeBottomSheet {
        this.uiState = uiState
        return this
    }
}
