// Stand-in for androidx.navigation.fragment.FragmentNavigator (navigation-fragment): only its Extras are used.
package androidx.navigation.fragment;

import android.view.View;

import androidx.navigation.Navigator;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentNavigator {
    public static final class Extras implements Navigator.Extras {
        private final Map<View, String> sharedElements;

        Extras(Map<View, String> sharedElements) {
            this.sharedElements = sharedElements;
        }

        public Map<View, String> getSharedElements() {
            return sharedElements;
        }

        public static final class Builder {
            private final Map<View, String> sharedElements = new LinkedHashMap<>();

            public Builder addSharedElement(View sharedElement, String name) {
                sharedElements.put(sharedElement, name);
                return this;
            }

            public Extras build() {
                return new Extras(sharedElements);
            }
        }
    }
}
