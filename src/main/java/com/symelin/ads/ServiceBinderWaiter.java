/*
 * ServiceConnection that passes the first connected binder to a waiting thread through a queue
 * holding at most one binder.
 */
package com.symelin.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class ServiceBinderWaiter implements ServiceConnection {

    final LinkedBlockingQueue<IBinder> binderQueue;
    boolean connected;

    ServiceBinderWaiter() {
        this.connected = false;
        // With capacity one, put blocks if a second connection arrives before the first binder is
        // taken; an interrupt during that wait drops the binder.
        this.binderQueue = new LinkedBlockingQueue<>(1);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
