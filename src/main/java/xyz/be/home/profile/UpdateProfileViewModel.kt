/*
 * Empty view model bound to the update-profile dialog layout.
 */
package xyz.be.home.profile

import androidx.lifecycle.ViewModel

class UpdateProfileViewModel : ViewModel() {

}
