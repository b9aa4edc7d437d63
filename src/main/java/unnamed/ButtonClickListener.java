package unnamed;

import android.view.View;

/**
 * A click on one of the navigation view's buttons; kind 8 (the cancel and ride-info buttons)
 * cancels the navigation.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final NavigationListeners listeners;
    public final int kind;

    public ButtonClickListener(NavigationListeners listeners, int kind) {
        this.listeners = listeners;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                listeners.onCancelNavigation();
                break;
        }
    }
}
