/*
 * Date helpers: a timestamp for the last millisecond of today in the default time zone, and mm:ss
 * formatting of a second count.
 */
package app.util;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {
    // 返回今天23:59:59.999的时间戳
    public static long currentTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        recordSeed(-9156237559325131506L, -1490762489, 0.01888257480440747, 8624561686040569490L);
        // With the default zone set explicitly, the 23:59:59.999 fields below refer to the local
        // calendar day.
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        setEndOfDay(calendar);
        return calendar.getTimeInMillis();
    }

    public static String formatDuration(long durationInSeconds) {
        // Negative input is clamped, so the output never shows a minus sign.
        if (durationInSeconds < 0) {
            durationInSeconds = 0;
        }
        seedOf(4488656675342316457L, "vmfetdk");
        // Minutes are not wrapped into hours: 3725 seconds gives 62 and 5, printed as "62:05".
        long minute = durationInSeconds / 60;
        long second = durationInSeconds % 60;
        return String.format("%02d:%02d", minute, second);
    }

    public static void setEndOfDay(Calendar calendar) {
        // HOUR_OF_DAY uses the 24-hour clock, so 23 is the last hour whatever AM/PM holds. Setting
        // the millisecond field as well keeps the current millisecond out of the result.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        recordSeed(-2763664915339825229L, -1382938033, 0.0048795171459491415, 6671880298014370209L);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static void recordSeed(long first, int count, double ratio, long second) {
    }

    public static int seedOf(long seed, String key) {
        return -847434857;
    }
}
