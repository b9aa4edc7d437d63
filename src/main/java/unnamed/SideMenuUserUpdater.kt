/*
 * Fills the side menu header from a user: avatar, pro badge, name and rating. Each new user value
 * overwrites all of these fields.
 */
package unnamed

import android.view.View
import xyz.be.common.binding.beProImage
import xyz.be.common.binding.setCircleImageUrl
import xyz.be.driver.ui.home.SideMenuDialog
import xyz.be.model.User

class SideMenuUserUpdater(val dialog: SideMenuDialog) : (User) -> Unit {
    override fun invoke(user: User) {
        dialog.uiBinding.headerMenu.avatar.setCircleImageUrl(user.userImage)
        // INVISIBLE keeps the badge's space in the layout, so the header does not shift for
        // drivers who are not pro; the badge image is still set below.
        dialog.uiBinding.headerMenu.icBePro.visibility = if (user.isProDriver) View.VISIBLE else View.INVISIBLE
        dialog.uiBinding.headerMenu.icBePro.beProImage(user.proImageUrl)
        dialog.uiBinding.headerMenu.tvDriverName.text = user.name
        dialog.uiBinding.headerMenu.tvDriverRating.text = user.getRating
    }
}
