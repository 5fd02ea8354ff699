/*
 * Settings screen that shows a UserCenterFragment in a container view. initData sets up the
 * navigation button, then looks up the container, then adds the fragment into it under a fixed
 * tag.
 */
package app.pub.main.ui.setting;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.client.main.base.activity.BaseActivity;
import app.usercenter2.UserCenterFragment;

import app.pub.main.R;

import vch.qqf.common.utils.QfqFragmentUtil;

public class UserSettingActivity extends BaseActivity {
    public FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_user_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupNavigationButton();
        ready(-3588371222715102380L, true);
        // initViews must run before initFragment, because initFragment reads container's id and
        // would throw while container is still null.
        initViews();
        initFragment();
    }

    @Override
    public boolean shouldApplyPadding() {
        return false;
    }

    public final void initFragment() {
        // The fragment is added into the container view under the tag "userSettingFragment".
        QfqFragmentUtil.add(this, container.getId(), UserCenterFragment.newInstance(), "userSettingFragment");
        reset();
    }

    public final void initViews() {
        container = findViewById(R.id.container);
        ready(3326360783388525191L, false);
    }

    public static boolean ready(long token, boolean flag) {
        return true;
    }

    public static void reset() {
    }
}
