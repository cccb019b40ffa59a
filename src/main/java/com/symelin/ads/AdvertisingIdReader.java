package com.symelin.ads;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id and the limit-ad-tracking flag from the Google Play services'
 * advertising-id service. Not to be called on the main thread, which delivers the binding.
 */
public final class AdvertisingIdReader {

    public static AdvertisingIdInfo read(Context context) throws Exception {
        ServiceBinderWaiter waiter = new ServiceBinderWaiter();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // bindService returns false when no service answers the intent, as on devices without
        // Google Play services.
        if (!context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
            throw new IOException("advertising id service not found");
        }
        try {
            // Waits up to 10 seconds for the connection. A null from poll means it never came.
            IBinder binder = waiter.binderQueue.poll(10, TimeUnit.SECONDS);
            if (binder == null) throw new IOException("advertising id service not connected");
            AdvertisingIdProxy proxy = new AdvertisingIdProxy(binder);
            return new AdvertisingIdInfo(proxy.getAdvertisingId(), proxy.isLimitAdTrackingEnabled());
        } finally {
            // Unbinds on every path after a successful bind, including timeouts and failures in
            // the proxy.
            context.unbindService(waiter);
        }
    }
}
