/*
 * On sign-out completion, wraps itself in a SignOutRunnable and posts it to the connection's m.n
 * rather than working inside the callback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class SignOutCallback implements BaseGmsClient.SignOutCallbacks {

	public final zabq connection;

	public SignOutCallback(zabq connection) {
		this.connection = connection;
	}

	@Override
	public final void onSignOutComplete() {
		this.connection.m.n.post(new SignOutRunnable(this));
	}
}
