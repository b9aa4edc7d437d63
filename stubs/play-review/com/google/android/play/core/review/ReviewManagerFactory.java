// Stand-in for Play's ReviewManagerFactory.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        // Its review calls finish at once and show nothing, whereas Play's manager goes through
        // the Play Store.
        return new ReviewManager();
    }
}
