// Stand-in for Play services tasks' OnCanceledListener (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
