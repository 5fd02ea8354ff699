package app.playtime;

/**
 * Decides which activities count as the game's own screens; the union SDK's screens do not.
 */
public class ActivityFilter {

    public static boolean shouldTrack(String canonicalName) {
        return canonicalName != null && !canonicalName.startsWith("com.vivo.");
    }
}
