package app.ads.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.config.model.UserRecord;
import adsdk.init.AdSdkManager;
import app.ads.LoginCallbacks;
import backend.LocalBackend;

/** Binding the user through "binduser" and caching it for the ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    final List<String> results = new ArrayList<>();
    final UserRepository repository = new UserRepository();

    final LoginCallbacks.UserInfoCallback callback = new LoginCallbacks.UserInfoCallback() {
        public void onSuccess(UserRecord record, String userInfoStr) {
            results.add(record.getId() + " " + record.isNewMember() + " " + record.getCoin() + " " + (record.getRegistTime() != null));
        }

        public void onFail(String errorMsg) {
            results.add("fail " + errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        AdSdkManager.getInstance().appInfo = null;
    }

    @After
    public void tearDown() {
        AdSdkManager.isInitialized().set(false);
        AdSdkManager.getInstance().appInfo = null;
        LocalBackend.stop();
    }

    @Test
    public void bindUserPostsAndCachesTheUser() throws Exception {
        AdSdkManager.isInitialized().set(true);
        repository.bindUser("u42", new JSONObject(), callback);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("u42 true 0 true"), results);
        assertEquals("u42", repository.getUserInfo().getId());
    }

    @Test
    public void noBindBeforeTheSdkStartsOrWithoutParams() {
        repository.loadUser(callback);
        repository.bindUser("u1", null, callback);
        assertEquals(List.of("fail SDK初始化失败", "fail params为空"), results);
        assertNull(repository.getUserInfo());
    }
}
