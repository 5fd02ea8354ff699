/*
 * Base for fragments that inflate a layout, set their toolbar's top padding from the screen's top
 * inset, and run queued work only while the user can see them. onCreateView builds the view and
 * the Handler before handing off to the subclass's onCreateView(Bundle). The hidden, pause, resume
 * and user-visible-hint callbacks all go through updateVisible, which calls onFragmentVisible only
 * on a real change. onFragmentVisible in turn calls scheduleLoad, which posts runPendingTask to
 * the handler. loadState stops repeat calls from posting again while a run is waiting.
 */
package app.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtils;
import client.reward.main.R;

/**
 * Base fragment that holds deferred work in pendingTasks until the user can see it. The tasks run
 * in order, one every 300 ms, while the fragment is visible.
 */
public abstract class BaseLazyFragment extends Fragment {
    public View contentView;
    // 0: idle, 1: a pending task run is scheduled
    public int loadState;
    public Handler handler;
    public boolean userVisible;
    public List<Runnable> pendingTasks;

    public BaseLazyFragment() {
        noOp(0.48667032F, -1659673312, 0.92247534F, 0.8866337F);
        pendingTasks = new ArrayList<>();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        stubLabel(0.7697190792158768, 0.17419875F, true);
        applyToolbarPadding();
        // A plain Handler binds to the looper of the calling thread, here the main thread. Because
        // it is created only here, scheduleLoad with tasks queued must not run before
        // onCreateView.
        handler = new Handler();
        onCreateView(savedInstanceState);
        return contentView;
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void onCreateView(Bundle savedInstanceState);

    public boolean isPaddingEnabled() {
        return true;
    }

    /**
     * Subclasses return true to hold tasks back. While busy, canRunPendingTask refuses, and the
     * queue waits until scheduleLoad is called again, for instance on the next visibility change.
     */
    public boolean isBusy() {
        return false;
    }

    public final void applyToolbarPadding() {
        if (!isPaddingEnabled()) {
            return;
        }
        noOp(0.6755677F, -1661186432, 0.8776239F, 0.3278563F);
        View toolbar = findToolbarView();
        applyStatusBarPadding(toolbar);
    }

    /**
     * Returns null before onCreateView and after onDestroy, when contentView is unset.
     */
    public <T extends View> T findViewById(@IdRes int viewId) {
        return contentView != null ? contentView.findViewById(viewId) : null;
    }

    public void applyStatusBarPadding(View toolbar) {
        if (toolbar == null)
            return;
        noOp(0.39369512F, -1189696139, 0.7198042F, 0.50409347F);
        // Only the top padding is replaced, with the inset value from DisplayUtils, so applying it
        // twice does not add up. The other three sides keep their values.
        toolbar.setPadding(toolbar.getPaddingLeft(), DisplayUtils.getTopInset(getActivity()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    public View findToolbarView() {
        View toolbar = findViewById(R.id.ll_toolbar);
        noOp(0.4696564F, -1047532571, 0.07214135F, 0.84542155F);
        // Without an ll_toolbar view, the root view gets the top padding instead.
        return toolbar == null ? contentView : toolbar;
    }

    /**
     * Example: two tasks are queued while the fragment is visible. The first runs about 300 ms
     * later and is removed, then scheduleLoad posts the second for another 300 ms. After the
     * second runs, the empty list resets loadState to 0.
     */
    public void scheduleLoad() {
        if (pendingTasks.isEmpty()) {
            noOp(0.30868185F, -113913614, 0.13043302F, 0.90946335F);
            loadState = 0;
            return;
        }
        if (loadState == 0) {
            loadState = 1;
            handler.postDelayed(this::runPendingTask, 300);
        }
        stubLabel(0.913870152254293, 0.575718F, true);
    }

    /**
     * Runs the head task and removes it, then schedules the next one. A task that throws stays at
     * the head and loadState is reset, so a later scheduleLoad runs it again.
     */
    private void runPendingTask() {
        if (canRunPendingTask()) {
            try {
                stubLabel(0.020307772249165135, 0.47432774F, true);
                Runnable task = pendingTasks.get(0);
                task.run();
                // Removal happens only after run returns, so any tasks a task appends stay queued
                // after the rest.
                pendingTasks.remove(task);
                loadState = 0;
                scheduleLoad();
            } catch (Exception e) {
                loadState = 0;
            }
        }
        noOp(0.35169584F, 1349611202, 0.54123545F, 0.938054F);
    }

    public void onFragmentVisible(boolean isVisibleToUser) {
        // Setting userVisible here as well lets a direct call with true force a scheduling pass
        // even when updateVisible saw no change.
        userVisible = isVisibleToUser;
        noOp(0.16290337F, 764820140, 0.92540187F, 0.7184981F);
        if (userVisible) {
            scheduleLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        stubLabel(0.5084837634309427, 0.9336672F, false);
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        noOp(0.7569056F, -897499330, 0.73032695F, 0.8635385F);
        updateVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(true);
    }

    public final void updateVisible(boolean isVisibleToUser) {
        // Only a change of state passes through, so onResume on an already visible fragment does
        // not schedule again.
        if (userVisible != isVisibleToUser) {
            stubLabel(0.44996850236267694, 0.7383942F, false);
            userVisible = isVisibleToUser;
            onFragmentVisible(isVisibleToUser);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        stubLabel(0.28074919728154, 0.22805983F, true);
        updateVisible(isVisibleToUser);
    }

    public final boolean canRunPendingTask() {
        if (!userVisible || pendingTasks.size() <= 0 || isBusy()) {
            // Resetting loadState here matters: if it were left at 1, every later scheduleLoad
            // would skip posting.
            loadState = 0;
            stubLabel(0.32909539438850277, 0.44648206F, true);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Clears all posted runs so no task fires after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        noOp(0.24074358F, -1414210183, 0.25058675F, 0.754756F);
        contentView = null;
    }

    // Returns a fixed value; calls to it have no effect.
    public static String stubLabel(double seed, float weight, boolean flag) {
        return "fll";
    }

    // Does nothing.
    public static void noOp(float first, int code, float second, float third) {}
}
