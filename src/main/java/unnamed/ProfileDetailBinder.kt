/*
 * Copies a User onto the profile screen: the rating goes to the main binding, and the other fields
 * go to the content views.
 */
package unnamed

import android.view.View
import kotlin.text.isBlank
import xyz.be.common.R
import xyz.be.common.binding.beProImage
import xyz.be.common.binding.setCircleImageUrl
import xyz.be.driver.ui.account.ProfileDetailActivity
import xyz.be.model.User

class ProfileDetailBinder(
    private val activity: ProfileDetailActivity,
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        activity.uiBinding.tvRating.text = user.getRating
        activity.uiContent.let { content ->
            content.avatar.setCircleImageUrl(user.userImage)
            content.icBePro.visibility = if (user.isProDriver) View.VISIBLE else View.GONE
            content.icBePro.beProImage(user.proImageUrl)
            content.tvName.text = user.name
            // profile_detail_id is a format string; user.userId fills its placeholder, and the
            // default locale is used for formatting.
            content.tvId.text = String.format(
                activity.getString(R.string.profile_detail_id),
                user.userId,
            )
            content.etPhone.setText(user.getPhoneWithoutPrefix())
            content.etEmail.setText(user.email)
            // The email warning shows only when the email is unverified and not blank; a verified
            // email, or an empty or whitespace-only one, hides it.
            val hideWarning = activity.userExtra.isEmailVerified() || user.email.isBlank()
            content.ivWarningEmail.visibility = if (hideWarning) View.GONE else View.VISIBLE
        }
    }
}
