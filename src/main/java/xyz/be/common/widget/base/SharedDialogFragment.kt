package xyz.be.common.widget.base

import androidx.fragment.app.DialogFragment

open class SharedDialogFragment : DialogFragment()
