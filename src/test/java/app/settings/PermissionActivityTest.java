package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.model.TitledText;
import app.usercenter.MineTab;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 45: the permission list shows its rows, each opening this app's details in system settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @After
    public void clear() {
        PermissionActivity.setItems(null);
    }

    @Test
    public void rowOpensTheAppDetailsSettings() {
        TitledText row = new TitledText();
        row.setTitle("存储");
        row.setDesc("保存图片");
        PermissionActivity.setItems(Collections.singletonList(row));
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(app.R.id.layout_blank).getVisibility());
        RecyclerView list = screen.findViewById(app.R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View item = list.getChildAt(0);
        assertEquals("存储", ((TextView) item.findViewById(app.R.id.tv_title)).getText().toString());
        item.performClick();
        Intent open = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals("package:" + screen.getPackageName(), open.getDataString());
    }

    @Test
    public void theSplashConfigsPermissionTipsAreTheRowsOfTheMineTabsPermissionPage() {
        // The Application's splash config gave its storage and phone tips at start.
        Intent asked = shadowOf(MineTab.tapRow("隐私权限管理")).getNextStartedActivity();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        RecyclerView list = screen.findViewById(app.R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getChildCount());
        assertEquals("存储权限说明：", ((TextView) list.getChildAt(0).findViewById(app.R.id.tv_title)).getText().toString());
        assertEquals("用于设备标识码进行身份验证，以便进行个性化服务等",
                ((TextView) list.getChildAt(1).findViewById(app.R.id.tv_desc)).getText().toString());
    }
}
