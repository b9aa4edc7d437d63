// Stand-in for androidx.viewbinding.ViewBinding (viewbinding).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
