/*
 * Wraps the settings JSON array, which Gson turns into a list of BeNowSettingsEntity that is null
 * when the key is absent.
 */
package xyz.be.remote.model.entity.benow

import com.google.gson.annotations.SerializedName

/**
 * BeNowStatusDriverEntity
 */
data class BeNowStatusDriverEntity(
    @SerializedName("settings") val settings: List<BeNowSettingsEntity>?
) {
    override fun toString(): String {
        return "BeNowStatusDriverEntity(settings=$settings)"
    }
}
