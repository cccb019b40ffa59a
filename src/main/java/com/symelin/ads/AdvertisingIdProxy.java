/*
 * Hand-built binder client for the Play services advertising id interface. Each call writes the
 * interface token, makes a transaction and rethrows any remote exception before reading the
 * result. It recycles both parcels in finally, even when transact throws. Transaction code 1
 * returns the id string and code 2 returns the limit flag.
 */
package com.symelin.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

final class AdvertisingIdProxy implements IInterface {
    private IBinder binder;

    public AdvertisingIdProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // The limit-flag request carries an int argument of 1 after the token. The id request
            // sends the token alone.
            request.writeInt(1);
            // Flag 0 makes a two-way call that blocks until the reply parcel is filled.
            this.binder.transact(2, request, reply, 0);
            // readException must come before reading the result. It turns an exception written by
            // the service into a local throw.
            reply.readException();
            // Any nonzero int counts as true.
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    public final String getAdvertisingId() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            this.binder.transact(1, request, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }
}
