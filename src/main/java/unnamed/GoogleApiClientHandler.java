/*
 * Handles messages posted to the given looper for the client. Id 1 runs d() when b() returns true,
 * and id 2 runs d() when field i is set, each while holding the client's lock b. Any other id is
 * logged as a warning and ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.base.zaq;

public final class GoogleApiClientHandler extends zaq {
    public final zabe clientImpl;
    public GoogleApiClientHandler(zabe client, Looper looper) {
      super(looper);
      this.clientImpl = client;
    }
    @Override
    public final void handleMessage(Message message) {
      int what = message.what;
      if(what == 1) {
        // The check and the call happen under one lock hold, and the finally releases the lock
        // even if d() throws.
        this.clientImpl.b.lock();
        try {
          if(this.clientImpl.b()) {
            this.clientImpl.d();
          }
        }
        finally {
          this.clientImpl.b.unlock();
        }
        
        return;
      }

      if(what != 2) {
        // The 20-character prefix plus at most 11 characters for an int fills the initial capacity
        // of 31.
        StringBuilder text = new StringBuilder(31).append("Unknown message id: ").append(what);
        Log.w("GoogleApiClientImpl", text.toString());
        return;
      }

      this.clientImpl.b.lock();
      try {
        if(this.clientImpl.i) {
          this.clientImpl.d();
        }
      }
      finally {
        this.clientImpl.b.unlock();
      }
    }
}
