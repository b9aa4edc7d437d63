package unnamed

import xyz.be.driver.ui.endride.SwitchToCashDialog

object DismissCashDialogAction: (Unit) -> Unit {

    /**
     * The Unit argument is ignored; dismissIfExist is called on SwitchToCashDialog itself.
     */
    override fun invoke(it: Unit) = SwitchToCashDialog.dismissIfExist()
}
