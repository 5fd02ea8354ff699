/*
 * Formats a count of seconds as a zero-padded "MM:SS" string, and getInstance hands out one lazily
 * created shared instance. For inputs above 3600 the minutes and seconds come from the remainder
 * modulo 3600, so only that remainder is shown.
 */
package app.core.helper;

import android.content.Context;

public class DurationFormatter {
    public static DurationFormatter instance ;

    public DurationFormatter(Context context) {
        context.getApplicationContext();
    }

    public static DurationFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new DurationFormatter(context);
        }

        return instance;
    }

    /**
     * Traced: 125 gives minutes 2 and seconds 5, so "02:05". 3725 leaves a remainder of 125 and
     * also gives "02:05". Exactly 3600 takes the else branch and gives "60:00".
     */
    public String formatDuration(int duration) {

        int hours = 0;
        int seconds = 0;
        int minutes;
        int modulus = duration % 3600;
        if (duration>3600){
            hours = duration/3600;
            if (modulus != 0){
                if (modulus >= 60){
                    minutes = modulus/60;
                    seconds = modulus%60;
                    if (seconds == 0)
                        seconds = 0;
                }else {
                    minutes = 0;
                    seconds = modulus;
                }
            }else {
                minutes = 0;
                seconds = 0;
            }
        }else {
            minutes = duration/60;
            seconds = duration%60;
            if (seconds == 0)
                seconds = 0;
        }
        // calculates the minutes and the seconds section of the duration
        return (minutes<10 ?  "0" + minutes : minutes) + ":" + (seconds<10 ?  "0" + seconds :  seconds);

    }
}
