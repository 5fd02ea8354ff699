/*
 * Works around orientation handling for translucent activities on API level 26, where
 * Activity.onCreate throws for a translucent or floating window with a fixed orientation. Before
 * super.onCreate, the orientation stored in the platform's activity info is reset by reflection.
 * After that, every orientation request is dropped while the window theme is translucent or
 * floating. Otherwise subclasses are forced to portrait, and they can also play a bottom exit
 * animation.
 */
package app.activity2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.example.app.R;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The reset has to happen before super.onCreate, because that is where the platform checks
        // the orientation against the translucent theme.
        if (Build.VERSION.SDK_INT == 26 && isWindowTranslucent()) {
            clearActivityOrientation();
        }

        super.onCreate(savedInstanceState);
        // 设置默认为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 不要在透明主题下的 Activity 中调用 Activity#setRequestedOrientation
        if (Build.VERSION.SDK_INT == 26 && isWindowTranslucent()) {
            // The request is ignored silently, and that includes the portrait request made in
            // onCreate, so such activities keep an unspecified orientation.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads Activity's private mActivityInfo field and sets its orientation to unspecified. If the
     * field is missing or inaccessible on this platform build, it prints the stack trace and
     * returns false.
     */
    public final boolean clearActivityOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void playBottomExitAnimation() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    /**
     * Loads the platform's internal Window styleable by reflection, reads this activity's theme
     * attributes with it, and passes them to ActivityInfo.isTranslucentOrFloating. Any reflection
     * failure is printed and the result is false.
     */
    public final boolean isWindowTranslucent() {
        boolean result = false;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$styleable");
            Field styleableWindow = clazz.getField("Window");
            TypedArray ta = obtainStyledAttributes((int[]) styleableWindow.get(null));
            try {
                Method getWindowIsTranslucent = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                getWindowIsTranslucent.setAccessible(true);
                result = (boolean) getWindowIsTranslucent.invoke(null, ta);
                getWindowIsTranslucent.setAccessible(false);
            } finally {
                // Recycling in finally returns the TypedArray even when the reflective call
                // throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
