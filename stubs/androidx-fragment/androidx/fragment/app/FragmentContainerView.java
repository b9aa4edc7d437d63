// Stand-in for androidx.fragment.app.FragmentContainerView (fragment): a FrameLayout that holds fragment views.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String name = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        FragmentActivity activity = activity();
        if (name == null || activity == null || isInEditMode()) return;
        if (getId() == NO_ID) throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + name);
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentById(getId()) != null) return;
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        fragment.mPresetContainer = this;
        fragment.mInLayout = true;
        fragment.onInflate(context, attrs, null);
        fm.beginTransaction().add(getId(), fragment, attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag")).commitNowAllowingStateLoss();
    }

    private FragmentActivity activity() {
        Context c = getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof FragmentActivity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof FragmentActivity ? (FragmentActivity) c : null;
    }

    @SuppressWarnings("unchecked")
    public <F extends Fragment> F getFragment() {
        FragmentActivity activity = activity();
        if (activity == null) return null;
        return (F) activity.getSupportFragmentManager().findFragmentById(getId());
    }
}
