/*
 * Reacts to one-shot profile update results tagged with an update type code. On success, a
 * non-blank server message appears as a long toast, and email updates get extra handling. On
 * error, the message is surfaced to the user. Other resource states, and events already handled,
 * do nothing.
 */
package unnamed

import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.account.ProfileDetailActivity
import xyz.be.driver.ui.account.UPDATE_EMAIL
import xyz.be.driver.ui.account.UPDATE_PHONE
import xyz.be.model.BaseData
import xyz.be.repository.utils.Resource

public class ProfileUpdateObserver(
    private val activity: ProfileDetailActivity,
) : Observer<Event<Pair<Int, Resource<*>>>> {
    public override fun onChanged(event: Event<Pair<Int, Resource<*>>>) {
        // Splits the pair into update type and result, and returns early if the content was
        // already taken.
        val (updateType, result) = event.getContentIfNotHandled()
            ?: return
        when (result) {
            is Resource.Success<*> -> (result.data as BaseData).run {
                message.takeIf { text -> text.isNotBlank() }?.let { message ->
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
                // For UPDATE_EMAIL, the typed email is stored as unverified and a dialog confirms that
                // a mail was sent to it.
                if (updateType == UPDATE_EMAIL) {
                    // If the email field's text is null, both the unverified-mail update and the
                    // dialog are skipped.
                    activity.uiContent.etEmail.text?.toString()?.let { email ->
                        with(BeAppUserManager) { activity.appUserManager.updateNewUnverifiedMail(email) }
                        // The string resource is formatted with the email and parsed as HTML in
                        // compact mode, so markup in the resource renders as styled text.
                        ConfirmationDialog(activity).setMessage(
                            HtmlCompat.fromHtml(
                                activity.getString(R.string.email_has_send, email),
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        )
                            .setClickOk(EmailDialogCallbacks.clickOk).show()
                    }
                }
            }
            is Resource.Error<*> -> result.error?.run {
                // Blank messages are dropped; UPDATE_PHONE shows a snackbar, and other updates show a
                // long toast.
                message?.takeIf { text -> text.isNotBlank() }?.let { message ->
                    if (updateType == UPDATE_PHONE) Snackbar.make(activity.uiBinding.root, message, Snackbar.LENGTH_SHORT).show()
                    else Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            else -> {}
        }
    }
}
