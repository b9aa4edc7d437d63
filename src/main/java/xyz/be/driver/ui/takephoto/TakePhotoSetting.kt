/*
 * Parcelable settings for photo taking: a minimum photo count and optional upload text.
 */
package xyz.be.driver.ui.takephoto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TakePhotoSetting(
        val minPhoto: Int = 0,
        val textUpload: String? = null) : Parcelable
