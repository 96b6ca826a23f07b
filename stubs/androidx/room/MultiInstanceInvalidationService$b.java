// Stand-in for androidx.room's multi-instance invalidation binder (room-runtime is not in the build,
// and its binder has no class of this name): the concrete app.invalidation.MultiInstanceInvalidationService.
package androidx.room;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.invalidation.MultiInstanceInvalidationCallback;
import app.invalidation.MultiInstanceInvalidationService;

public class MultiInstanceInvalidationService$b extends MultiInstanceInvalidationService {
    private final RemoteCallbackList<MultiInstanceInvalidationCallback> callbacks = new RemoteCallbackList<>();
    private int maxClientId;

    /** Registers the callback of database name; returns its client id. */
    public int registerCallback(MultiInstanceInvalidationCallback callback, String name) {
        synchronized (callbacks) {
            int clientId = ++maxClientId;
            callbacks.register(callback, clientId);
            return clientId;
        }
    }

    public void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) {
        synchronized (callbacks) {
            callbacks.unregister(callback);
        }
    }

    /** Tells every registered callback but the sender's that tables changed. */
    public void broadcastInvalidation(int clientId, String[] tables) {
        synchronized (callbacks) {
            int count = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    // Here every client except the sender is told, and the name given at
                    // registration is ignored. Room keeps that name per client id and tells only
                    // clients of the sender's database.
                    if ((Integer) callbacks.getBroadcastCookie(i) == clientId) continue;
                    try {
                        callbacks.getBroadcastItem(i).onInvalidated(tables);
                    } catch (RemoteException e) {
                        // a dead client is dropped from the list by RemoteCallbackList itself
                    }
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }
}
