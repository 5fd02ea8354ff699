package vch.qqf.common.bottom_tab;

import androidx.lifecycle.MutableLiveData;

/**
 * Carries the name of the bottom tab that a page asks to switch to.
 */
public class BottomTabManager {
    public static final BottomTabManager INSTANCE = new BottomTabManager();

    public final MutableLiveData<String> tabLiveData = new MutableLiveData<>();

    public static BottomTabManager getInstance() {
        return INSTANCE;
    }

    public void putValue(String tabName) {
        tabLiveData.postValue(tabName);
    }
}
