/*
 * Serializable holder for one public integer delay. Its static methods ignore their arguments and
 * return fixed values.
 */
package app.config3;

import java.io.Serializable;

/**
 * @describe：延迟配置
 */
public class DelayConfig implements Serializable {
    public int delay;

    public static long getTimestampSalt() {
        return 7_838_809_268_593_718_652L;
    }

    public static double getScaleFactor(double v, float i, String s) {
        return 0.471971115949567;
    }

    public static int getRetryLimit(int i) {
        return -371729847;
    }

    public static String getVersionTag(boolean b, double d) {
        return "ccsucti";
    }
}
