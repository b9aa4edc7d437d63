/*
 * Gson maps a JSON object with two boolean flags and two strings onto this entity.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

/**
 * The Booleans are nullable, so a missing flag reads as null rather than false.
 */
data class ReasonEntity(

	@field:SerializedName("is_require_photo")
	val isRequirePhoto: Boolean?,

	@field:SerializedName("is_retry_dispatch")
	val isRetryDispatch: Boolean?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("reason")
	val reason: String?
)
