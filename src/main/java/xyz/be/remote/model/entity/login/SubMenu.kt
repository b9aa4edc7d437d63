/*
 * Gson builds one per element of a Menu's sub_menu array, with nullable fields.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

data class SubMenu(

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("tag")
	val tag: String?
)
