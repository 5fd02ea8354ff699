package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.R;
import vch.qqf.common.dto.QfqModuleConfig;

/**
 * A module whose page is a fragment in the home screen's fragment_container; shown while its tab
 * is selected, hidden otherwise.
 */
public abstract class QfqFragmentModule implements IQfqModule {
    public QfqModuleConfig config;
    public Fragment fragment;
    public boolean showing;

    public abstract Fragment createFragment();

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
    }

    @Override
    public boolean isValid() {
        return config != null;
    }

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public void attachFragment(Context context, boolean hidden) {
        if (fragment != null || !(context instanceof FragmentActivity)) {
            return;
        }
        fragment = createFragment();
        if (fragment == null) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (hidden) {
            manager.beginTransaction().add(R.id.fragment_container, fragment).hide(fragment).commitAllowingStateLoss();
        } else {
            manager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean byUser) {
        if (config.getAction() == 1) {
            return;
        }
        showing = selected;
        if (fragment == null) {
            if (selected) {
                attachFragment(context, false);
            }
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (selected) {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void statistics(boolean byUser) {
        QfqStatistics.create("tab_show").params("tab_name", config.getName()).params("by_click", byUser).send();
    }
}
