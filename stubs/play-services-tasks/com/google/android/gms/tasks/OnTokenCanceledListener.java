// Stand-in for Play services tasks' OnTokenCanceledListener (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
