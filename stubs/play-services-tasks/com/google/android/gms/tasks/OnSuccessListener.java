// Stand-in for Play services tasks' OnSuccessListener (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
