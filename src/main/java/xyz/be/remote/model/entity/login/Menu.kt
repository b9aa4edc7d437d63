/*
 * Gson deserializes a JSON object into this entity, turning any sub_menu array into a list of
 * SubMenu objects.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle keys absent from the JSON, including amount and
 * min_android_appversion.
 */
data class Menu(
	@field:SerializedName("amount")
	val amount: Int?,

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("min_android_appversion")
	val minAndroidAppversion: Int?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("show_in_account")
	val showInAccount: Int?,

	@field:SerializedName("sub_menu")
	val subMenu: List<SubMenu>?,

	@field:SerializedName("tag")
	val tag: String?
)
