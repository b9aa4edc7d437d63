package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import xyz.be.driver.ui.authentication.AuthenticationActivity

// After logout the login screen starts a new task, so back does not return to the signed-in screens.
fun Context.gotoLoginScreen() {
    startActivity(AuthenticationActivity.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}
