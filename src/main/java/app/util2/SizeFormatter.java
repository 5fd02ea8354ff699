/*
 * Formats a byte count in binary units, choosing the largest of GB, MB or KB that the value
 * reaches, and plain bytes below that.
 */
package app.util2;

import java.util.Locale;

public class SizeFormatter {
    public static String format(long bytes) {
        if (bytes >= 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f GB",
                    (float) bytes / (1024L * 1024 * 1024));
        }
        if (bytes >= 1024L * 1024) {
            float mb = (float) bytes / (1024L * 1024);
            // Values above 100 drop the decimal: 150 MB prints "150 MB" and 1.5 MB prints "1.5
            // MB"; KB below works the same way.
            return String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
        }
        if (bytes >= 1024L) {
            float kb = (float) bytes / 1024L;
            return String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
        }
        return String.format(Locale.getDefault(), "%d B", bytes);
    }
}
