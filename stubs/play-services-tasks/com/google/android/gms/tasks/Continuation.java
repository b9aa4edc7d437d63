// Stand-in for Play services tasks' Continuation (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
