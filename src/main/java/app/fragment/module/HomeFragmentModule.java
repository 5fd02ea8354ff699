/*
 * Supplies the module's fragment by returning a new UserCenterFragment instance each time
 * createFragment is called.
 */
package app.fragment.module;

import androidx.fragment.app.Fragment;

import app.usercenter2.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class HomeFragmentModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        return UserCenterFragment.newInstance();
    }
}
