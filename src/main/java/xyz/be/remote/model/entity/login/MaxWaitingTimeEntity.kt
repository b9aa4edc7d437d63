/*
 * Gson fills each nullable field from its annotated JSON key; missing keys stay null.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

data class MaxWaitingTimeEntity(

	@field:SerializedName("is_selected")
	val isSelected: Int?,
	@field:SerializedName("text")
	val text: String?,
	@field:SerializedName("value")
	val value: Long?
)
