/*
 * Supplies the user-center tab as a UserCenterFragment whose arguments set feedAdGapTime and
 * dialogAdGapTime to 65; ModuleManager.createModule falls back to it for "QFQ_MINE".
 */
package app.sdk.core.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.usercenter.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class MineModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("feedAdGapTime", 65);
        getMineVersion();
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }

    public static long getMineVersion() {
        return -6597747973068202302L;
    }
}
