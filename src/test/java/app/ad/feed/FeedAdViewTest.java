package app.ad.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.config.model.AdConfigBean;
import adsdk.init.AdSdkManager;
import app.ads.listener.AdListener;
import app.client.main.R;
import backend.LocalBackend;

/** The XML feed card: it loads its pub_ad_code on creation and forwards show and error. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdViewTest {

    final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
        LocalBackend.stop();
    }

    FeedAdView inflate(Activity activity, String code) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.pub_ad_code, code)
                .addAttribute(R.attr.pub_ignore_app_open, "true").build();
        FeedAdView view = new FeedAdView(activity, attrs);
        view.listener = new AdListener() {
            public void onReady(boolean ready) {
            }

            public void onDismiss() {
            }

            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onAdClicked() {
                events.add("click");
            }
        };
        return view;
    }

    @Test
    public void loadsItsCodeIntoTheCard() throws Exception {
        LocalBackend.start(0);
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        AdSdkManager.getInstance().adConfig = new Gson().fromJson("{\"model\":{\"adTurn\":1,\"position\":["
                + "{\"code\":\"card\",\"type\":0,\"csj_unEnable\":1,\"csj_un\":\"gm_feed\"}]}}", AdConfigBean.class).getModel();
        GMMediationAdSdk.initialize(ApplicationProvider.getApplicationContext(), null);
        ShadowLooper.idleMainLooper();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FeedAdView card = inflate(activity, "card");
        root.addView(card);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("show"), events);
        assertEquals(1, card.getChildCount());

        card.setAdCode("unknown");
        assertEquals("error 404", events.get(1));
    }
}
