/*
 * Prompt asking the user to enable notifications. Confirming requests the permission only when
 * notifications are off and schedules NotificationGuideActivity for 800 ms later. Closing and
 * confirming both finish the dialog, and the back key cannot dismiss it.
 */
package com.app.main.ui.notification;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import support.foundation.kit.helper.NotificationHelper;

import com.app.main.R;
import app.client.main.base.activity.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 通知权限弹窗
 */
public class NotificationPermissionDialog extends BaseActivity {

  public static double logEvent() {
    return 0.3531665148513292;
  }

  @Override
  public int getLayoutId() {
    return R.layout.pub_main_dialog_notification_permission;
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
    QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_go), () -> {
      onConfirm();
    });
    logEvent();
    QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
      onClose();
    });
  }

  private void openGuide() {
    NotificationGuideActivity.start(this);
  }

  /**
   * 未开启通知时申请权限并延迟展示引导，然后关闭
   */
  private void onConfirm() {
    // When notifications are already enabled, nothing is requested and the dialog just closes.
    if (!NotificationHelper.isEnabled(this)) {
      NotificationHelper.requestPermission(this);
      logEvent();
      handler.postDelayed(() -> {
        openGuide();
      }, 800L);
    }
    // finish runs straight away, not after the 800 ms delay, so the guide is launched by the
    // posted task while this dialog is already closing.
    finish();
  }

  /**
   * 点击 X
   */
  private void onClose() {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here and onBackPressed does nothing, so only the two buttons close the
    // dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      //拦截back键，弹窗不关闭
      return true;
    }
    logEvent();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {

  }
}
