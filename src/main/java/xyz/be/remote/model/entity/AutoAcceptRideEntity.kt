/*
 * Gson-mapped auto-accept setting, read from super_driver_enabled.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class AutoAcceptRideEntity(
    @SerializedName("super_driver_enabled") val enable: Int?
) : BaseEntity() {
    /**
     * Only exactly 1 counts as enabled, so null, 0 or any other value gives false.
     */
    fun isEnable(): Boolean {
        return enable == 1
    }
}
