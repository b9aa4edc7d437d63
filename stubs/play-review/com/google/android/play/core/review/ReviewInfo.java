// Stand-in for Play's in-app review ReviewInfo (the Play Store is not on this host).
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
