/*
 * Reads Parcelable values from a Bundle or from an Intent's extras. On API 33 (TIRAMISU) and later
 * it uses the typed getters with the class of the reified T, and on earlier releases it uses the
 * deprecated untyped ones.
 */
package xyz.be.driver.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import java.util.ArrayList

inline fun <reified T : Parcelable> Bundle.getObject(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getObjectArray(key: String): Array<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArray(key, T::class.java)
    } else {
        // Since T is reified, this cast is checked for each element at runtime, so an element of
        // another type throws ClassCastException. A missing key gives null.
        @Suppress("DEPRECATION")
        getParcelableArray(key)?.map { it as T }?.toTypedArray()
    }
}

inline fun <reified T : Parcelable> Bundle.getObjectList(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        // Below API 33 the element type is only inferred, and nothing is checked here.
        @Suppress("DEPRECATION") getParcelableArrayList(key)
    }
}

inline fun <reified T : Parcelable> Intent.getObjectExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // When the intent has no extras, the result is null.
        extras?.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") extras?.getParcelable(key)
    }
}
