/*
 * Request body sending the app's version string.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * version has a default, so the class can be built with no arguments.
 */
class ForceUpdateAppRequest(@SerializedName("version")
                        val version: String = "") : BeClientRequest()
