/*
 * LiveData observer that shows the loading dialog for a WebViewActivity according to the Boolean
 * values it receives.
 */
package unnamed;

import androidx.lifecycle.Observer;

import xyz.be.common.widget.LoadingDialog;
import xyz.be.driver.ui.web.WebViewActivity;

public final class LoadingDialogObserver implements Observer {
    public final WebViewActivity activity;
    
    public LoadingDialogObserver(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChanged(final Object o) {
        // A value that is not a Boolean throws ClassCastException.
        final Boolean b = (Boolean)o;
        // A null value is ignored; both true and false are passed, together with the activity, to
        // LoadingDialog.Companion.getInstanceAndShow.
        if (b != null) {
            LoadingDialog.Companion.getInstanceAndShow(this.activity, b);
        }
    }
}
