/*
 * Serves the receiving side of a Binder interface for cross-process table invalidation. onTransact
 * decodes three calls: registering a callback under a name, unregistering a callback by client id,
 * and broadcasting invalidated table names from a client. It forwards each call to this object
 * cast to MultiInstanceInvalidationService$b, so a concrete subclass must be that type or the cast
 * throws ClassCastException.
 */
package app.invalidation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class MultiInstanceInvalidationService extends Binder implements IInterface {
    @Override public IBinder asBinder() {
        return this;
    }

    public MultiInstanceInvalidationService() {
        this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // Answers descriptor queries with the same string that attachInterface registered.
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            case 1: { // register callback
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // Fields are read in the order the client wrote them: the callback binder, then
                // the name. The returned client id goes into reply after the no-exception header.
                MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
                String name = data.readString();
                int clientId = ((MultiInstanceInvalidationService$b) this).registerCallback(callback, name);
                reply.writeNoException();
                reply.writeInt(clientId);
                return true;
            }

            case 2: { // unregister callback
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
                int clientId = data.readInt();
                ((MultiInstanceInvalidationService$b) this).unregisterCallback(callback, clientId);
                reply.writeNoException();
                return true;
            }

            case 3: { // broadcast invalidation
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int clientId = data.readInt();
                String[] tables = data.createStringArray();
                ((MultiInstanceInvalidationService$b) this).broadcastInvalidation(clientId, tables);
                return true;
            }
        }
        // Codes other than the three above and the interface query go to Binder's default
        // handling.
        return super.onTransact(code, data, reply, flags);
    }
}
