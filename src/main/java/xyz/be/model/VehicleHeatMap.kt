/*
 * Holds one heat-map vehicle entry for a region. Only the selection flag is mutable. It is
 * Parcelable so it can travel in an Intent or Bundle.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleHeatMap(
    val id: Long,
    val vehicleName: String,
    val vehicleType: Int,
    val regionId: Int,
    var selected: Boolean,
    //是否被禁止了
    val enabled: Boolean,
    //是否是跨城
    val beFar: Boolean,
    //车型下消息内容
    val informationText: String,
    val informationTitle: String,
    //服务端选中的车型
    val serverSelected: Boolean
) : Parcelable
