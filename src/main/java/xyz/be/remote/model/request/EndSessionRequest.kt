/*
 * Request body for ending a session.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * isAccessTokenNew defaults to 1 when it is omitted.
 */
class EndSessionRequest(@SerializedName("is_access_token_new")
                         val isAccessTokenNew: Int = 1) : BeClientRequest()
