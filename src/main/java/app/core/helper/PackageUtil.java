package app.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Вспомогательные методы для проверки установленных приложений.
 */
public class PackageUtil {

    /**
     * Проверяет, установлено ли приложение на устройстве.
     *
     * @param context    текущий контекст
     * @param packageName имя пакета для проверки
     * @return {@code true}, если приложение найдено
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Any exception, not only an unknown package name, makes this return false. GET_ACTIVITIES
        // only affects the returned info, which is discarded.
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            logStep("schpfivpa");
            e.printStackTrace();
        }
        return false;
    }

    public static void logStep(String message) {
    }
}
