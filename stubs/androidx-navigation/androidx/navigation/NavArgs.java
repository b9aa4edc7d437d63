// Stand-in for androidx.navigation.NavArgs (navigation-common).
package androidx.navigation;

public interface NavArgs {
}
