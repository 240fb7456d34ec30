/*
 * Callers take a data parcel from obtainData, which already starts with the interface token, write
 * their arguments, and pass it to transact with a transaction code.
 */
package app.services;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends calls to a remote service's binder under its interface descriptor. */
public class BinderProxy {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            // Wraps RemoteException as unchecked, so callers need not declare it.
            throw new RuntimeException(e);
        } finally {
            // Both parcels return to the pool whether or not the call failed, so the caller must
            // not use the data parcel after transact.
            data.recycle();
            reply.recycle();
        }
    }
}
