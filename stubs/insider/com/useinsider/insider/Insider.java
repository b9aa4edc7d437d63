// Stand-in for Insider (an engagement SDK with no service here): it records what it is given and sends nothing.
package com.useinsider.insider;

import android.app.Application;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class Insider {
    public static final Insider Instance = new Insider();
    public final List<InsiderEvent> events = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    private InsiderCallback callback;
    private Class<?> splashActivity;

    public void init(Application application, String partnerName) {
    }

    public void setSplashActivity(Class<?> activity) {
        splashActivity = activity;
    }

    public void startTrackingGeofence() {
    }

    public void registerInsiderCallback(InsiderCallback callback) {
        this.callback = callback;
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(this, name);
    }

    /**
     * All arguments are ignored and the product holds only the custom attributes set later, where
     * the SDK builds the product from them.
     */
    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        return new InsiderProduct();
    }

    public void handleFCMNotification(Context context, Object remoteMessage) {
    }

    public void putException(Throwable exception) {
        exceptions.add(exception);
    }
}
