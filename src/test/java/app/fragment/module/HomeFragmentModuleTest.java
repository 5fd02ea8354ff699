package app.fragment.module;

import static org.junit.Assert.assertTrue;

import app.usercenter2.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unregistered "home" tab module opens the user settings page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentModuleTest {

    @Test
    public void homeOpensTheUserSettings() {
        assertTrue(new HomeFragmentModule().createFragment() instanceof UserCenterFragment);
    }
}
