// Stand-in for Play services tasks' TaskCompletionSource: the producer side of a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceledRequested(() -> task.trySet(null, null, true));
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        // A second result throws a plain IllegalStateException here; Play services throws its
        // DuplicateTaskCompletionException subclass.
        if (!task.trySet(result, null, false)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) {
        return task.trySet(result, null, false);
    }

    public void setException(Exception e) {
        if (!task.trySet(null, e, false)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception e) {
        return task.trySet(null, e, false);
    }
}
