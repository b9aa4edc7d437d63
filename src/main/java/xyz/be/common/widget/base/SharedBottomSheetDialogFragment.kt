/*
 * An open, unchanged BottomSheetDialogFragment for app sheets to extend.
 */
package xyz.be.common.widget.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SharedBottomSheetDialogFragment : BottomSheetDialogFragment()
