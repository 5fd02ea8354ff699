/*
 * A base activity that sets up an edge-to-edge window with a coloured status bar, fixes the
 * orientation, inflates the subclass layout and pads the top view below the status bar. It then
 * builds an optional toolbar and hands off to initData. Subclasses supply the layout and data
 * setup, and may override hooks for title, transitions, padding, orientation, colours and back
 * icon. It also keeps a queue of Runnables that drains only while the activity is resumed.
 * onResume starts the chain, each task runs 300ms after the previous one on the handler created in
 * onCreate, and onPause or onDestroy stops it.
 */
package app.client.main.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.DisplayUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.client.main.R;

/**
 * @description: 基类 Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Activity是否处于暂停状态.
     */
    public boolean paused;
    /**
     * 待执行任务列表.
     */
    public List<Runnable> pendingTasks;
    /**
     * Set in onCreate and used to pass the activity to DisplayUtils.getTopInset.
     */
    public WeakReference<BaseActivity> weakSelf;
    /**
     * Created in onCreate, so runPendingTasks must not be called with queued tasks before onCreate
     * has run.
     */
    public Handler handler;
    /**
     * Acts as a scheduled flag for the task chain. It is 1 while a runNextTask is posted but not
     * yet run, and 0 otherwise, so repeated runPendingTasks calls post only once.
     */
    public int retryCount = 0;

    public BaseActivity() {
        noOp();
        // Starts paused, so queued tasks wait for the first onResume.
        paused = true;
        pendingTasks = new ArrayList<>();
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Title 设置
     *
     * @return null
     */
    public String getTitleText() {
        // A non-empty title makes onCreate build the toolbar, which then requires
        // R.id.toolbar_title in the layout.
        return null;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState saved
     */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * CustomTransition
     *
     * @return false
     */
    public boolean hasCustomTransition() {
        return false;
    }

    /**
     * Inset?
     *
     * @return true
     */
    public boolean shouldApplyPadding() {
        // When false, applyStatusBarPadding leaves every view alone, even though the window still
        // lays out under the status bar.
        return true;
    }

    /**
     * Default Lock = 1
     *
     * @return 1
     */
    public int getDefaultOrientation() {
        // onCreate compares this with the current request and sets it only when the two differ.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the zero-duration transition replaces the exit animation.
        if (hasCustomTransition()) {
            mark(false, "eypnoedy", 0.08907938F);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Toolbar Title Setting
     *
     * @param id  id
     * @param str str
     * @return textView
     */
    public TextView setToolbarTitle(@IdRes int id, CharSequence str) {
        // The view with this id must exist and be a TextView; a missing view throws a
        // NullPointerException.
        TextView textView = findViewById(id);
        textView.setText(str);
        defaultFactor(874395824);
        return textView;
    }

    /**
     * NavigationClick
     *
     * @param click Click
     */
    private void onNavigationClick(View click) {
        onBackPressed();
    }

    /**
     * BackIcon
     *
     * @return default white
     */
    public int getBackIconRes() {
        return R.mipmap.default_btn_back_white;
    }

    /**
     * 获取状态栏颜色
     *
     * @return color
     */
    public int getMainThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    /**
     * This is the status bar colour onCreate applies. Override it to colour the status bar
     * differently from the theme colour.
     */
    public int getToolbarColor() {
        return getMainThemeColor();
    }

    /**
     * When true, onCreate adds FLAG_HARDWARE_ACCELERATED to the window before super.onCreate.
     */
    public boolean enableHardwareLayer() {
        return false;
    }

    /**
     * 获得销毁状态的 Activity
     *
     * @return 销毁
     */
    public boolean isActivityDestroyed() {
        // True as soon as finish() has been called, not only after destruction.
        return isFinishing() || isDestroyed();
    }

    /**
     * 去掉字体缩放
     */
    @Override
    public Resources getResources() {
        // If the system font scale is anything other than 1, resources come from a context built
        // on a default Configuration, so sp text sizes ignore the user's font setting. A new
        // context is created on every such call.
        if (super.getResources().getConfiguration().fontScale != 1.0f) {
            defaultFactor(-83916157);
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            Context newContext = createConfigurationContext(newConfig);
            return newContext.getResources();
        }
        noOp();
        return super.getResources();
    }

    /**
     * Override
     * 避免在Oreo中调用setRequestedOrientation
     *
     * @param requestedOrientation Orientation
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the platform rejects a fixed orientation request from a translucent or
        // floating activity, so the request is dropped there.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentWindow()) {
            noOp();
            Log.i("iws", "avoid calling setRequestedOrientation when Oreo.");
            // avoid calling setRequestedOrientation when Oreo.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Cancels the entry animation when the subclass handles its own transition.
        if (hasCustomTransition()) {
            defaultFactor(629662531);
            overridePendingTransition(0, 0);
        }
        Window window = this.getWindow();
        if (window != null) {
            // Layout-fullscreen lets content draw under the status bar. applyStatusBarPadding
            // later compensates with top padding.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            defaultFactor(-1896438943);
            //清除透明状态栏 Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //修改状态栏颜色
            window.setStatusBarColor(getToolbarColor());
            if (enableHardwareLayer()) {
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
        noOp();
        super.onCreate(savedInstanceState);
        weakSelf = new WeakReference<>(this);
        // Bound to the looper of the thread running onCreate, which is the main thread. It is used
        // for the pending-task chain and cleared in onDestroy.
        handler = new Handler();
        //避免在Oreo中调用setRequestedOrientation
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentWindow()) {
            // Here the orientation stored in the activity info is cleared by reflection, because
            // setRequestedOrientation would be dropped by the override.
            clearScreenOrientation();
        } else if (getRequestedOrientation() != getDefaultOrientation()) {
            noOp();
            setRequestedOrientation(getDefaultOrientation());
        }
        // Order matters: the padding and toolbar steps need the inflated layout, and initData runs
        // last so subclasses see a fully set-up screen.
        setContentView(getLayoutId());
        applyStatusBarPadding();
        mark(false, "hgwmtu", 0.58894986F);
        if (!TextUtils.isEmpty(getTitleText())) {
            setupToolbar(getTitleText());
        }
        initData(savedInstanceState);
        mark(false, "lcssfofn", 0.44376194F);
    }

    /**
     * 设置Toolbar
     *
     * @param title title
     * @return toolbar
     */
    public Toolbar setupToolbar(String title) {
        // Shorthand for a toolbar with no menu and a back button.
        return setupToolbarWithMenu(title, null, 0, true);
    }

    /**
     * Toolbar with Menu Item
     *
     * @param title    Title
     * @param listener Click Listener
     * @param menuId   Menu ID
     * @param isBack   Navigation
     * @return toolbar
     */
    public Toolbar setupToolbarWithMenu(String title, Toolbar.OnMenuItemClickListener listener, int menuId, boolean isBack) {
        // The toolbar is optional. Without R.id.toolbar only the title is set, and the returned
        // toolbar is null.
        Toolbar toolbar = findViewById(R.id.toolbar);
        noOp();
        if (toolbar != null) {
            if (listener != null) {
                toolbar.setOnMenuItemClickListener(listener);
            }
            // Zero or negative menu ids mean no menu.
            if (menuId > 0) {
                defaultFactor(-963077407);
                toolbar.inflateMenu(menuId);
            }
            if (isBack) {
                setupNavigationButton();
            }
        }
        // The title is set even when no toolbar was found, so R.id.toolbar_title must exist
        // whenever a non-empty title is passed.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(R.id.toolbar_title, title);
        }
        mark(true, "wtgoisy", 0.6823939F);
        return toolbar;
    }

    /**
     * Navigation Setting
     */
    public void setupNavigationButton() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        noOp();
        if (toolbar != null) {
            toolbar.setNavigationIcon(getBackIconRes());
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        defaultFactor(-541741548);
    }

    public void cancelViewAnimation(View view) {
        // Accepts null, and a view with no animation, without doing anything.
        if (view != null && view.getAnimation() != null) {
            defaultFactor(-392800510);
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {

            // A null token removes every callback and message, so a posted runNextTask cannot fire
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        noOp();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        defaultFactor(1732061338);
        // Pausing stops the chain, because the next runNextTask sees paused and does nothing.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        defaultFactor(-1133671701);
        paused = false;
        // Resumes draining queued tasks; the first one runs 300ms later.
        runPendingTasks();
    }

    public final boolean hasPendingTasks() {
        // Returns false while paused or empty, and in that case also clears retryCount, so a later
        // runPendingTasks can schedule a fresh run.
        if (paused || pendingTasks.size() <= 0) {
            mark(false, "qmwy", 0.96779656F);
            retryCount = 0;
            return false;
        }
        return true;
    }

    /**
     * Posts one runNextTask 300ms out if tasks remain and none is already scheduled; with an empty
     * queue it only resets the flag. For example, with two tasks queued at resume time t, they run
     * at about t+300 and t+600, and the chain ends right after the second.
     */
    public void runPendingTasks() {
        if (pendingTasks.isEmpty()) {
            mark(false, "cgof", 0.97787553F);
            retryCount = 0;
            return;
        }
        if (retryCount == 0) {
            noOp();
            retryCount = 1;
            handler.postDelayed(this::runNextTask, 300);
        }
        defaultFactor(141807654);
    }

    /**
     * Runs the first task in the list, removes it and schedules the next. If it throws, it stays
     * first and retryCount is cleared so that another run can be scheduled.
     */
    private void runNextTask() {
        if (hasPendingTasks()) {
            try {
                noOp();
                Runnable task = pendingTasks.get(0);
                task.run();
                pendingTasks.remove(task);
                retryCount = 0;
                // Schedules the next task instead of running it now, so tasks are spaced 300ms
                // apart and a pause in between is noticed.
                runPendingTasks();
            } catch (Exception e) {
                retryCount = 0;
            }
        }
        mark(true, "fhbawrnh", 0.009412408F);
    }

    /**
     * 获取当前类名
     *
     * @return clsName
     */
    public String getClassName() {
        return getClass().getName();
    }

    /**
     * ClearSO
     */
    public final boolean clearScreenOrientation() {
        boolean ret;
        try {
            // Reflects on Activity's private mActivityInfo. Any failure returns false and leaves
            // the orientation as it was.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            noOp();
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            mark(false, "mvimgkret", 0.83532614F);
            ret = false;
        }
        return ret;
    }

    /**
     * 窗口是否为透明或浮动样式
     *
     * @return translucent or floating
     */
    public final boolean isTranslucentWindow() {
        boolean result = false;
        try {
            // Reads the platform's internal Window styleable and calls the hidden
            // ActivityInfo.isTranslucentOrFloating on the theme's values. Any reflective failure
            // yields false, so callers then treat the window as opaque.
            final Class<?> aClass = Class.forName("com.android.internal.R$styleable");
            final Field window = aClass.getField("Window");
            int[] ints = (int[]) window.get(null);
            noOp();
            TypedArray typedArray = obtainStyledAttributes(ints);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            noOp();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public View getToolbarLayout() {
        return findViewById(R.id.ll_toolbar);
    }

    /**
     * StatusBar Padding
     */
    public final void applyStatusBarPadding() {
        if (!shouldApplyPadding()) return;
        View toolbarLayout = getToolbarLayout();
        defaultFactor(-713762201);

        if (toolbarLayout == null) {
            // Fallback target: the first child of the content frame, used only if that child is a
            // ViewGroup.
            ViewGroup root = findViewById(android.R.id.content);
            if (root.getChildCount() > 0) {
                View firstChild = root.getChildAt(0);
                defaultFactor(1478545462);

                toolbarLayout = firstChild instanceof ViewGroup ? firstChild : null;
            }
        }

        if (toolbarLayout == null) return;
        defaultFactor(-579959462);

        // Replaces the target's top padding rather than adding to it, and keeps the other three
        // sides.
        int paddingTop = DisplayUtils.getTopInset(weakSelf.get());
        toolbarLayout.setPadding(
                toolbarLayout.getPaddingStart(),
                paddingTop,
                toolbarLayout.getPaddingEnd(),
                toolbarLayout.getPaddingBottom()
        );
    }

    public static float defaultFactor(int value) {
        return 0.7799001F;
    }

    public static void mark(boolean flag, String tag, float value) {
    }

    public static void noOp() {
    }

}
