/*
 * Defines a one-way Binder callback that hands an array of invalidated table names to
 * onInvalidated. A caller gets an instance from asInterface: the local Stub when the binder is in
 * the same process, otherwise a Proxy that marshals the call. The Proxy writes the descriptor
 * token and then the array, and Stub.onTransact checks that token and reads the array back, so
 * both sides must keep this layout.
 */
package app.invalidation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface can return it directly within the process.
            this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        @Override public IBinder asBinder() {
            return this;
        }

        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION is handled here; every other code goes to Binder's
            // default handling.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // Nothing is written to reply, since the Proxy sends the call one-way with no reply
            // parcel.
            onInvalidated(data.createStringArray());
            return true;
        }

        /**
         * Cast an IBinder object into an androidx.room.IMultiInstanceInvalidationCallback interface,
         * generating a proxy if needed.
         */
        public static MultiInstanceInvalidationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin != null && iin instanceof MultiInstanceInvalidationCallback) {
                return (MultiInstanceInvalidationCallback) iin;
            }
            return new MultiInstanceInvalidationCallback.Stub.Proxy(binder);
        }

        public static class Proxy implements MultiInstanceInvalidationCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override public IBinder asBinder() {
                return mRemote;
            }

            @Override public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // FLAG_ONEWAY makes transact return without waiting for the remote
                    // onInvalidated, so a slow receiver does not block the caller.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled Parcel goes back even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }

    void onInvalidated(String[] tables) throws RemoteException;
}
