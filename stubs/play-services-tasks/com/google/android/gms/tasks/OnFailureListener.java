// Stand-in for Play services tasks' OnFailureListener (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
