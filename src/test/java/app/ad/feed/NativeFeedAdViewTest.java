package app.ad.feed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed ad view built in code, without attributes, gets the feeds' picture layout. */
@RunWith(RobolectricTestRunner.class)
public class NativeFeedAdViewTest {

    @After
    public void resetSdk() {
        adsdk.init.AdSdkManager.instance = null;
    }

    @Test
    public void aFeedBuiltInCodeHasItsPictureLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adsdk.init.AdSdkManager.getInstance().application = activity.getApplication();
        String mainImage = activity.getString(app.pub.nativead.R.string.qfq_tag_gm_native_mainImage);
        assertNotNull(new NativeFeedAdView(activity).findViewWithTag(mainImage));
        assertNotNull(new com.adsdk.ui.widget.NativeFeedAdView(activity).findViewWithTag(mainImage));
    }
}
