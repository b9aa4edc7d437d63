/*
 * Delivers a finished Task to the holder's OnCompleteListener while holding holder.lock, and does
 * nothing when the listener is null.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteRunnable implements Runnable {

	public final TaskCompletionHolder holder;
	public final Task task;

	public TaskCompleteRunnable(TaskCompletionHolder taskCompletionHolder, Task task) {
		this.holder = taskCompletionHolder;
		this.task = task;
	}

	@Override
	public final void run() {
		synchronized (this.holder.lock) {
			OnCompleteListener onCompleteListener = this.holder.listener;
			if (onCompleteListener != null) {
				onCompleteListener.onComplete(this.task);
			}
		}
	}
}
