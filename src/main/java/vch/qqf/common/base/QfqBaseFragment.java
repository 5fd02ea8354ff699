package vch.qqf.common.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment told when it becomes visible to the user or stops being so.
 */
public abstract class QfqBaseFragment extends Fragment {
    public boolean isVisible;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentVisible(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentVisible(false);
    }

    public void onFragmentVisible(boolean visible) {
        isVisible = visible;
    }
}
