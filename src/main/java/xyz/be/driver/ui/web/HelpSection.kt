package xyz.be.driver.ui.web

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import xyz.be.driver.R

/**
 * What a web screen shows: given HTML, a URL, or a help section fetched by its key (ABOUT to
 * DRIVER_AGREEMENT; TERMS adds the agree and reject buttons).
 */
@Parcelize
enum class HelpSection(val key: Int) : Parcelable {
    OPEN_HTML(-2),
    OPEN_URL(-1),
    ABOUT(1),
    TERMS(2),
    DRIVER_AGREEMENT(3);

    /**
     * HTML and URL pages take the title they are opened with, so theirs is empty here.
     */
    fun getTitle(context: Context): String = when (this) {
        TERMS -> context.getString(R.string.terms_and_conditions_of_use)
        DRIVER_AGREEMENT -> context.getString(R.string.partner_term_of_use)
        else -> ""
    }
}
