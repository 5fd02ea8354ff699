/*
 * Short-lived, non-blocking banner activity that shows the app launcher icon as a notification
 * guide. start opens it in a new task hidden from recents. initData turns the window into a
 * full-width strip at the bottom-left, and the activity finishes itself after five seconds.
 */
package com.app.main.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.main.R;
import app.client.main.base.activity.BaseActivity;

import vch.qqf.common.utils.QfqResourceUtil;

public class NotificationGuideActivity extends BaseActivity {


  @Override
  public int getLayoutId() {
    return R.layout.pub_main_activity_notification_guide;
  }

  @Override
  public boolean hasCustomTransition() {
    return true;
  }

  @Override
  public int getMainThemeColor() {
    return 0;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Window window = getWindow();
    logTrack(true, "kkqe", 7392715075817512751L, true);
    window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Not touch-modal lets touches outside the window reach what is behind it, and not focusable
    // keeps key input away from it, so the screen underneath stays usable.
    layoutParams.flags += WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    logTrack(false, "tmbvnsbv", -1817444625956406540L, false);

    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(layoutParams);

    ImageView iconView = findViewById(R.id.notification_large_icon);
    logTrack(false, "qinccaj", -4545703072023669177L, true);
    iconView.setImageResource(
        QfqResourceUtil.getMipmapId(this, "ic_launcher")
    );

    // The guide closes itself 5000 ms after setup; no user action is needed.
    handler.postDelayed(() -> {
      dismiss();
    }, 5000L);
  }

  public static String logTrack(boolean isOpen, String eventName, long id, boolean finish) {
    return "lgcdnjiqps";
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, NotificationGuideActivity.class);
    logTrack(true, "crrmd", -6794284763986898226L, true);
    // NEW_TASK allows launching outside the caller's task, and EXCLUDE_FROM_RECENTS keeps the
    // guide out of the recent apps list.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    activity.startActivity(intent);
  }

  private void dismiss() {
    finish();
  }
}
