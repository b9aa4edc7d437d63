// Stand-in for the R class of androidx.appcompat (appcompat): the one library style the code names, declared in res/values/androidx-core.xml.
package androidx.appcompat;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Theme_AppCompat_NoActionBar = xyz.be.driver.R.style.Theme_AppCompat_NoActionBar;

        private style() {
        }
    }
}
