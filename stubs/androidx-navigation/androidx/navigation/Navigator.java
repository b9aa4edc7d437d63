// Stand-in for androidx.navigation.Navigator (navigation-common): only its Extras marker is used.
package androidx.navigation;

public abstract class Navigator<D extends NavDestination> {
    public interface Extras {
    }
}
