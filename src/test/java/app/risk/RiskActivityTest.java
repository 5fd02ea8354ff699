package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.app.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 43: the risk notice shows its tips and code, and comes back over any new screen while it lives. */
@RunWith(RobolectricTestRunner.class)
public class RiskActivityTest {
    Application app;
    Activity host;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        MMKV.initialize(app);
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        adsdk.init.AdSdkManager.getInstance().application = app;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RiskActivity open() {
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(RiskActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(RiskActivity.class, asked).setup().get();
    }

    @Test
    public void tooFrequentClicksNoticeOnlyClosesItself() {
        RiskActivity.showTooFrequentClicks(host);
        RiskActivity risk = open();
        assertEquals("点击太频繁，请歇一会吧！", ((TextView) risk.findViewById(R.id.tv_tips)).getText().toString());
        String code = MMKV.defaultMMKV().decodeString("RISK_ERR_CODE");
        assertEquals("异常信息：10-" + code, ((TextView) risk.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.GONE, risk.findViewById(R.id.tv_feedback).getVisibility());
        risk.findViewById(R.id.tv_action).performClick();
        assertTrue(risk.isFinishing());
        // No jump to the launcher: the app is not quit.
        assertNull(shadowOf(risk).getNextStartedActivity());
    }

    @Test
    public void anyNewScreenBringsTheLocalRiskNoticeBack() {
        RiskActivity.showTooFrequentClicks(host);
        open();
        Robolectric.buildActivity(Activity.class).create();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(RiskActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(7, again.getIntExtra("TYPE", 0));
    }

    @Test
    public void clickLimitsNameTheirOwnRisk() {
        RiskActivity.showClickRateLimit(host);
        RiskActivity rate = open();
        assertEquals("点击率过高", rate.getRiskDescription(rate.riskType));
        RiskActivity.showAdClickLimit(host);
        RiskActivity clicks = open();
        assertEquals("广告点击次数过多", clicks.getRiskDescription(clicks.riskType));
    }

    @Test
    public void theFeedbackPageTheNoticeOpensBringsNoNewNotice() {
        RiskActivity.showApiRisk(host);
        RiskActivity risk = open();
        risk.findViewById(R.id.tv_feedback).performClick();
        Intent feedback = shadowOf(risk).getNextStartedActivity();
        assertEquals(cn.gm.u3d.ui.web.MyWebViewActivity.class.getName(), feedback.getComponent().getClassName());
        Robolectric.buildActivity(cn.gm.u3d.ui.web.MyWebViewActivity.class, feedback).create();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
