package com.symelin.ads;

import android.content.Context;

/**
 * Records when a session of the ad controller began.
 */
final class SessionInfo {

    enum SessionKind {
        START
    }

    final SessionKind kind;
    final long time;

    /**
     * The context is not kept; time is the wall clock at construction, in milliseconds.
     */
    SessionInfo(final Context context, final SessionKind kind) {
        this.kind = kind;
        this.time = System.currentTimeMillis();
    }
}
