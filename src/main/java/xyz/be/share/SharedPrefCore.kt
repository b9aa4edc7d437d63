/*
 * Hands out one fixed, app-private preferences file, so all callers share the same store.
 */
package xyz.be.share

import android.content.Context
import android.content.SharedPreferences

internal object SharedPrefCore {
    fun getSharedPreferences(context: Context):SharedPreferences{
        return context.getSharedPreferences("myPref", Context.MODE_PRIVATE)
    }
}
