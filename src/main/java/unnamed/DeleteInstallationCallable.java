/*
 * Deletes a Firebase installation when called. It calls k(null) on the instance and reads the
 * persisted entry through e(). A registered installation is deleted on the server through b, then
 * the entry is written back through f with its generated ID cleared, and null is returned.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.concurrent.Callable;

public final class DeleteInstallationCallable implements Callable {

	public final FirebaseInstallations installations;

	public DeleteInstallationCallable(FirebaseInstallations firebaseInstallations) {
		this.installations = firebaseInstallations;
	}

	@Override
	public final Object call() throws FirebaseInstallationsException {
		// value unused
		Object lock = FirebaseInstallations.m;
		FirebaseInstallations installations = this.installations;
		installations.k(null);
		PersistedInstallationEntry entry = installations.e();
		// only a registered installation has to be deleted on the server
		if (entry.isRegistered()) {
			String apiKey = installations.d();
			String firebaseInstallationId = entry.getFirebaseInstallationId();
			String projectId = installations.a.getOptions().getProjectId();
			String refreshToken = entry.getRefreshToken();
			// If this server call throws, call() ends here and f is never reached, so the stored
			// entry is left as it was.
			installations.b.deleteFirebaseInstallation(apiKey, firebaseInstallationId, projectId, refreshToken);
		}
		installations.f(entry.withNoGeneratedFid());
		return null;
	}
}
