/*
 * Routes the three buttons of the update-profile dialog back into MainActivity. Each handler first
 * logs its tracker event, then opens the document onboarding screen, the exam screen or the
 * good-review dialog. It does this through the activity's tracker, Flutter navigator and user
 * config.
 */
package xyz.be.driver.ui

import xyz.be.driver.R
import xyz.be.driver.gatracker.selectCloseOnBoarding
import xyz.be.driver.gatracker.selectOpenDocuments
import xyz.be.driver.gatracker.selectOpenExam
import xyz.be.driver.ui.account.UpdateProfileDialogFragment

internal class ShowUpdateDocumentListener(private val activity: MainActivity) : UpdateProfileDialogFragment.OnClickListener {

    override
    fun onUpdateClick() {
        activity.appTracker.selectOpenDocuments()
        activity.flutterNavigator.toOnboard2Screen(activity, activity.getString(R.string.document))
    }

    /**
     * The exam screen receives the user-config flag that selects the new driver-test UI.
     */
    override
    fun onDoTestOnlineClick() {
        activity.appTracker.selectOpenExam()
        activity.flutterNavigator.toExamScreen(activity, activity.userConfig.isEnableNewUiDriverTests)
    }

    override
    fun onCloseClick() {
        activity.appTracker.selectCloseOnBoarding()
        activity.showGoodReviewDialog()
    }
}
