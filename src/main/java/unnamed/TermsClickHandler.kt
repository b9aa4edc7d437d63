/*
 * A function value that calls the activity's terms and conditions handler when invoked.
 */
package unnamed

import xyz.be.driver.ui.authentication.AuthenticationActivity

class TermsClickHandler(
  private val activity: AuthenticationActivity
) : () -> Unit {
  override fun invoke() {
    activity.onTermsAndConditionsClick()
  }
}
