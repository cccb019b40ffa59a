package com.symelin.ads;

import java.util.Calendar;
import java.util.Date;

public final class Clock {

    /**
     * True while less than ms has passed since time (and time is not in the future).
     */
    public static boolean isWithin(long time, long ms) {
        long now = System.currentTimeMillis();
        // The second test rejects times in the future; with ms zero or negative the result is
        // always false.
        return now - time < ms && time <= now;
    }

    /**
     * Today's midnight, local time.
     */
    public static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
