// Stand-in for Play services tasks' SuccessContinuation (Google Play services is not on this host).
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
