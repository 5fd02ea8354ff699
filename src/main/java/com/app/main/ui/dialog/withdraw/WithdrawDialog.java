/*
 * Activity styled as a withdraw prompt that sends the user to WeChat, a WeChat mini program or an
 * Alipay auth flow. start passes the withdraw type and, when a Callback is given, a key made from
 * the callback's hash code; the callback itself goes into the static callbacks map because it is
 * not placed in the Intent. initData looks the callback up again, styles the screen for Alipay or
 * WeChat and shows the privacy consent row when needed. onConfirm or onCancel reports through the
 * callback and finishes, onDestroy removes the map entry, and the back key is blocked.
 */
package com.app.main.ui.dialog.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import support.foundation.kit.wechat.WechatLauncher;
import app.core.helper.ToastUtil;
import app.core.helper.WebPageLauncher;
import app.usercenter.UserManager;

import app.util.ChannelUtils;
import app.service.AdSdkManager;
import app.service.AuthProvider;

import biz.advert.module.reward.listener.cash.WithdrawAdListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import com.app.main.R;
import app.client.main.base.activity.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 提现弹窗
 */
public class WithdrawDialog extends BaseActivity {


  public interface Callback {

    void onResult(boolean success, String message);
  }


  /**
   * Shared by every instance; an entry lives from start until the onDestroy of the dialog that
   * holds its key.
   */
  public static final Map<String, Callback> callbacks = new HashMap<>();

  public static void registerCallback(String listenKey, Callback callback) {
    // The first callback registered under a key wins; a second one with the same key is ignored,
    // not swapped in.
    if (!callbacks.containsKey(listenKey)) {
      recordEvent(-9089432265908270839L, 4147171701167417028L);
      callbacks.put(listenKey, callback);
    }
  }

  public String withdrawType;//提现类型
  public Callback callback;
  public String listenKey;
  public CheckBox privacyCheckBox;// 隐私政策复选框

  @Override
  public int getLayoutId() {
    return R.layout.pub_main_dialog_wx_withdraw_tip;
  }

  @Override
  public boolean hasCustomTransition() {
    return true;
  }

  @Override
  public int getMainThemeColor() {
    return 0;
  }

  public static void start(Activity context, String withdrawType, Callback callback) {
    Intent intent = new Intent(context, WithdrawDialog.class);
    sampleMetric(0.6262241007290965, true, 0.5078744355242797);
    intent.putExtra("withdrawType", withdrawType);
    if (callback != null) {
      // The key is the callback's hash code as text, e.g. a hash of 12345 gives "12345"; two
      // callbacks with equal hash codes share one entry.
      String listenKey = String.valueOf(callback.hashCode());
      intent.putExtra("listenKey", listenKey);
      recordEvent(-6147457627593123021L, -1463393728181144738L);
      registerCallback(listenKey, callback);
    }
    // Without a callback no listenKey extra is set, so the dialog later finds none and skips
    // reporting.
    context.startActivity(intent);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    if (getIntent() != null) {
      sampleMetric(0.6484165464750605, false, 0.350907869191754);
      listenKey = getIntent().getStringExtra("listenKey");
      withdrawType = getIntent().getStringExtra("withdrawType");
      // With no listenKey extra the key is null, no entry matches, and callback stays null.
      if (callbacks.containsKey(listenKey)) {
        this.callback = callbacks.get(listenKey);
      }
      Log.d("iws", "listenKey:" + listenKey);
    }
    recordEvent(-4570743921741294678L, -5638062479410253883L);
    // A missing or empty type falls back to "wechat", so the switch below and onConfirm never see
    // null.
    if (TextUtils.isEmpty(this.withdrawType)) {
      this.withdrawType = "wechat";
    }
    LinearLayout btn_positive = findViewById(R.id.btn_positive);

    // Only "alipay" gets its own styling; every other type, including "xcx", uses the WeChat look.
    switch (withdrawType) {
      case "alipay":
        recordEvent(1210467210709663112L, -8200484764010563731L);
        setToolbarTitle(R.id.tv_message, "支付宝提现立马到账");
        setToolbarTitle(R.id.tv_btn, "支付宝提现");
        btn_positive.setBackgroundResource(
            R.drawable.dialog_wx_withdraw_tip_4_alipay_btn_yes
        );
        ((ImageView) findViewById(R.id.iv_positive)).setImageResource(
            R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay);
        sampleMetric(0.9887591195198642, true, 0.7833140482770365);
        break;
      default:
        setToolbarTitle(R.id.tv_message, "微信提现立马到账");
        setToolbarTitle(R.id.tv_btn, "微信提现");
        btn_positive.setBackgroundResource(
            R.drawable.dialog_wx_withdraw_tip_4_btn_yes
        );
        recordEvent(-7683379331565613493L, -7351700161521883877L);
        ((ImageView) findViewById(R.id.iv_positive)).setImageResource(
            R.mipmap.dialog_wx_withdraw_tip_4_ic_wechat);
        break;
    }

    QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), () -> {
      onConfirm();
    });
    sampleMetric(0.20695149431494508, true, 0.6337173639010525);
    QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_negative), () -> {
      onCancel();
    });
    recordEvent(-1604125619820831714L, 8192854544834639345L);

    // 默认渠道或配置要求时展示隐私协议勾选
    boolean needPrivacy = ChannelUtils.isDefaultChannel(getApplicationContext()) || LoginManager.getInstance().getConfig().isPrivacyRequired();

    // privacyCheckBox is only looked up here, so it stays null whenever the consent row is not
    // shown.
    if (needPrivacy) {
      privacyCheckBox = findViewById(R.id.cbx_privacy);
      // 根据提现类型设置不同的复选框样式
      if ("alipay".equals(withdrawType)) {
        privacyCheckBox.setButtonDrawable(R.drawable.dialog_wx_withdraw_tip_4_alipay_privacy_selector);
      } else {
        privacyCheckBox.setButtonDrawable(R.drawable.dialog_wx_withdraw_tip_4_privacy_selector);
      }
      recordEvent(-710407425416564240L, -5172628256852916624L);
      QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_privacy), () -> openPrivacyPolicy());
      QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_protocol), () -> openUserAgreement());
      findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reports failure with a user-cancelled message before closing; this and onConfirm are the only
   * ways out because back is blocked.
   */
  private void onCancel() {
    if (callback != null) {
      callback.onResult(false, "用户取消");
    }
    recordEvent(-3243785130422114523L, -7300547974560576325L);
    finish();
  }

  private void onConfirm() {
    // 默认渠道或配置要求时，需先勾选协议
    boolean isDefaultChannel = ChannelUtils.isDefaultChannel(getApplicationContext());
    if (!isDefaultChannel) {
      recordEvent(-2438345923161938233L, -5269783922098255336L);
    }
    // The same condition as in initData is evaluated again; the check below also needs the
    // checkbox to exist, so it only blocks when the row was shown and left unticked.
    boolean needPrivacy = isDefaultChannel || LoginManager.getInstance().getConfig().isPrivacyRequired();

    if (needPrivacy && privacyCheckBox != null && !privacyCheckBox.isChecked()) {
      ToastUtil.showShort(getApplicationContext(), "请勾选同意协议");
      return;
    }

    switch (withdrawType) {
      case "alipay":
        // Alipay hands off to the auth service with the dialog wrapped in WithdrawAdListener; the
        // Callback is not called on this path, and the dialog still finishes below.
        AdSdkManager.getInstance().getService(AuthProvider.class).startAuth(
            weakSelf.get(),
            2,
            new WithdrawAdListener(WithdrawDialog.this)
        );
        break;
      case "xcx":
        recordEvent(2149117826364756327L, -3537233972528019034L);
        ToastUtil.showShort(
            getApplicationContext(),
            "打开微信小程序中"
        );
        // The path carries the channel name, URL-encoded by encodeToken, as its _token query
        // value.
        WechatLauncher.openMiniProgram(
            getApplicationContext(),
            LoginManager.getInstance()
                        .getWechatAppId(getApplicationContext()),
            "YOUR_MINI_PROGRAM_ID",
            "pages/xnkad2/a?a=1&_token=" + encodeToken(
                UserManager.getInstance().getChannelName()
            )
        );
        // Success is reported as soon as the launch is requested, not when the user finishes in
        // WeChat.
        if (callback != null) {
          callback.onResult(true, "");
        }
        break;
      default:
        sampleMetric(0.24991950727814471, true, 0.16845905648669002);
        ToastUtil.showShort(
            getApplicationContext(),
            "打开微信中"
        );
        WechatLauncher.openWechat(
            getApplicationContext(),
            LoginManager.getInstance().getWechatAppId(getApplicationContext())
        );
        if (callback != null) {
          callback.onResult(true, "");
        }
        break;
    }
    recordEvent(8232720173699733916L, 126366739225978009L);
    finish();
  }

  private void openPrivacyPolicy() {
    WebPageLauncher.openPrivacyProtocol(weakSelf.get());
  }

  private void openUserAgreement() {
    WebPageLauncher.openUserProtocol(weakSelf.get());
  }

  /**
   * Encodes as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c"; only UnsupportedEncodingException
   * is caught, and in that case it falls back to the platform default encoding.
   */
  public final String encodeToken(String channelName) {
    String token = "";
    try {
      token = URLEncoder.encode(channelName, "UTF-8");
    } catch (UnsupportedEncodingException exception) {
      sampleMetric(0.2623411664766203, false, 0.15248146525476014);
      token = URLEncoder.encode(channelName);
    }
    return token;
  }

  @Override
  public void onDestroy() {
    // Removes the entry so the static map no longer holds the callback once this dialog is gone.
    if (callbacks.containsKey(listenKey)) {
      callbacks.remove(listenKey);
    }
    sampleMetric(0.8544941402925633, false, 0.8118531429112252);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consuming the back key here and leaving onBackPressed empty both keep back from closing the
    // dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      //拦截back键，弹窗不关闭
      return true;
    }
    recordEvent(4381399402514310305L, 78607602729279444L);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // 阻止用户点击系统back键关闭弹窗
  }

  public static void recordEvent(long first, long second) {
  }

  public static long sampleMetric(double first, boolean flag, double second) {
    return -5903745523126664946L;
  }

}
