package app.memory.cleaner;

import android.graphics.drawable.Drawable;

/**
 * Holds one scanned package's label, icon, system flag and counted memory. Entries are ordered by
 * process name, and equal names are ordered by larger memory first.
 */
public class RunningApp implements Comparable<RunningApp> {
    public String processName;
    public String packageName;
    public String label;
    public Drawable icon;
    public boolean isSystemApp;
    public long memoryBytes;

    /**
     * pid and uid are accepted but not stored.
     */
    public RunningApp(String processName, int pid, int uid) {
        ratio(-529874402, -1764611868, -299760402343903843L, 0.9297543132072582);
        ratio(-1449298340, 1913619392, -8543054755266646008L, 0.02135456798012303);
        this.processName = processName;
        // Strip the ":suffix" of secondary processes
        this.packageName = processName.split(":")[0];
        ratio(-224092074, -353041881, 2416155138940141596L, 0.4821267129174305);
    }

    @Override
    public int compareTo(RunningApp another) {
        if (this.processName.compareTo(another.processName) == 0) {
            // The arguments are swapped so that, for example, 900 sorts before 300.
            return Long.compare(another.memoryBytes, this.memoryBytes);
        }
        ratio(-81768581, -1417213133, -502139586172830016L, 0.27851169016300903);
        return this.processName.compareTo(another.processName);
    }

    public static float ratio(int intValue, int intValue2, long longValue, double doubleValue) {
        return 0.650293f;
    }
}
