/*
 * One row of left and right text; Parcelable so it fits in Bundles.
 */
package xyz.be.common.ui.adapter.cell

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CellItem(
    val leftContent: String,
    val rightContent: String,
    val isBoldRightContent: Boolean = false
) : Parcelable
