/*
 * Holds a login popup's title, text, force flag and current version, read by Moshi from snake_case
 * JSON keys; every field is nullable.
 */
package xyz.be.remote.model.entity.login

import com.squareup.moshi.Json

data class PopupLogin (
    @Json(name = "title")
    val title: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "is_force")
    val isForce: Int?,
    @Json(name = "cur_version")
    val curVersion: Int?
)
{
    /**
     * Prints all four properties in constructor order.
     */
    override fun toString(): String = "PopupLogin(title=${this.title}, text=${this.text}, isForce=${this.isForce}, curVersion=${this.curVersion})"
}
