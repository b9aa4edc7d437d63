// Stand-in for Material's MaterialAlertDialogBuilder: the AlertDialog builder with Material's default theme.
package com.google.android.material.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class MaterialAlertDialogBuilder @JvmOverloads constructor(
    context: Context,
    overrideThemeResId: Int = 0
) : AlertDialog.Builder(context, overrideThemeResId)
