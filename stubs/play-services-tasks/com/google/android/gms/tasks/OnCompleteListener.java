// Stand-in for Play services tasks' OnCompleteListener (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
