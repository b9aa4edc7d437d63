// Stand-in for androidx.appcompat.app.ActionBar (appcompat): the action bar over the Toolbar that the activity set as its support action bar.
package androidx.appcompat.app;

import android.content.res.TypedArray;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    private final AppCompatActivity activity;
    private final Toolbar toolbar;

    ActionBar(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(v -> activity.onSupportNavigateUp());
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void setTitle(int resId) {
        toolbar.setTitle(resId);
    }

    public CharSequence getTitle() {
        return toolbar.getTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (!showHomeAsUp) {
            toolbar.setNavigationIcon(null);
            return;
        }
        if (toolbar.getNavigationIcon() == null) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
    }

    /**
     * This is empty here. In AppCompat it toggles the home/logo area.
     */
    public void setDisplayShowHomeEnabled(boolean showHome) {
    }

    /**
     * Hiding clears the Toolbar's title, and true does nothing, so the title returns only via
     * setTitle; AppCompat keeps the title and restores it.
     */
    public void setDisplayShowTitleEnabled(boolean showTitle) {
        if (!showTitle) toolbar.setTitle(null);
    }

    public void setHomeAsUpIndicator(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    public void show() {
        toolbar.setVisibility(android.view.View.VISIBLE);
    }

    public void hide() {
        toolbar.setVisibility(android.view.View.GONE);
    }

    public boolean isShowing() {
        return toolbar.getVisibility() == android.view.View.VISIBLE;
    }
}
