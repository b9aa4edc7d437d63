/*
 * Parcelable attribute record whose fields are all nullable, mutable and default to null.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttributesData(
    var attributeName: String? = null,
    var values: String? = null,
    var icon: String? = null,
    var submitKey: String? = null
) : Parcelable
