package cn.gm.u3d.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import cn.gm.u3d.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The resident notification: posted while the service runs, opens the home, gone with the service. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** The system's per-app notification switch, which the service reads from the binder by reflection. */
    private static void notificationsOn(boolean on) throws Exception {
        Class<?> binder = Class.forName("android.app.INotificationManager");
        Object service = java.lang.reflect.Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder},
                (proxy, method, args) -> method.getName().equals("areNotificationsEnabledForPackage") ? on : null);
        org.robolectric.util.ReflectionHelpers.setStaticField(NotificationManager.class, "sService", service);
    }

    @Test
    public void residentNoticeOpensTheHomeAndLastsAsLongAsTheService() throws Exception {
        notificationsOn(true);
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("9999", tap.getStringExtra("notification"));

        service.destroy();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void nothingIsPostedWhenNotificationsAreOff() throws Exception {
        notificationsOn(false);
        Application app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
