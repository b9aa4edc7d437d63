/*
 * Callback that puts a code, which may be null, into the activity's code text view.
 */
package unnamed

import xyz.be.driver.ui.benow.BeNowActivity

class SetCodeTextLambda(
    private val activity: BeNowActivity,
) : Function1<String?, Unit> {
    override operator fun invoke(code: String?) {
        activity.uiContent.tvCode.text = code
    }
}
