/*
 * Reads the show-tips boolean extra from an intent, or false when it is absent.
 */
package xyz.be.home

import android.content.Intent
import kotlin.jvm.functions.Function1

object ShowTipsFlagExtractor : Function1<Intent, Boolean> {
    override fun invoke(intent: Intent): Boolean = intent.getBooleanExtra("notification_on_show_tips", false)
}
