/*
 * Pairs one ApiKey with a TaskCompletionSource<Boolean> created for each holder, through which a
 * Boolean result for that key is later set and awaited.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiKeyTaskHolder {

	public final ApiKey<?> apiKey;
	public final TaskCompletionSource<Boolean> taskSource = new TaskCompletionSource<>();

	public ApiKeyTaskHolder(ApiKey<?> apiKey) {
		this.apiKey = apiKey;
	}
}
