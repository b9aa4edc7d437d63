/*
 * Forwards a permission result map unchanged to the wrapped listener, after a NullPointerException
 * check on the stored handler that stops the forwarding when the handler is null.
 */
package unnamed;

import java.util.Map;

public final class PermissionResultForwarder implements com.baseflow.permissionhandler.b.e {
    public final com.baseflow.permissionhandler.b permissionHandler;
    public final com.baseflow.permissionhandler.b.e listener;

    public PermissionResultForwarder(com.baseflow.permissionhandler.b permissionHandler, PermissionResultListener listener) {
        this.permissionHandler = permissionHandler;
        this.listener = listener;
    }

    @Override // com.baseflow.permissionhandler.b.e
    public final void a(Map map) {
        // null check on the permission handler
        permissionHandler.getClass();
        this.listener.a(map);
    }
}
