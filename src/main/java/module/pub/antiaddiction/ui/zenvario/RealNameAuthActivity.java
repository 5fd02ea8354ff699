/*
 * Collects a name and an 18-character resident ID number, validates both, and on success stores
 * the ID number and its birthday in the default MMKV store before handing off to the teenager-mode
 * flow. The confirm button runs validateInput, which checks for empty input, then the name
 * pattern, then isValidIdCard. That method checks the embedded date fields, calls isValidBirthday,
 * which sets the birthday and is18 fields as a side effect, and finally verifies the weighted
 * checksum. Close and confirm both end in goNext, so closing skips validation and saves nothing.
 * The back key is swallowed, so the screen can only be left through those two buttons.
 */
package module.pub.antiaddiction.ui.zenvario;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import app.client.main.base.activity.BaseActivity;

import module.pub.antiaddiction.R;
import app.evnorex.ZenvaRioManager;
import pub.module.antiaddiction.ui.teenager.TeenagerModeEntryActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 防沉迷实名验证界面
 */
public class RealNameAuthActivity extends BaseActivity {
    public ImageView closeView;

    public TextView confirmView;
    public EditText idCardInput;
    public EditText nameInput;

    /**
     * Set from the trimmed ID input on every validateInput call, even when validation later fails.
     */
    public String idCardNumber;// 身份证号码

    /**
     * Set from the trimmed name input on every validateInput call.
     */
    public String name;// 姓名

    // 身份证前17位的加权因子
    public final int[] idWeights;

    // 校验码字符 '1','0','X','9'...'2'，按加权和对11取余索引
    public final int[] checkCodes;

    /**
     * Set by isValidBirthday to the trimmed yyyyMMdd digits only after a strict parse succeeds;
     * onConfirmClick persists it.
     */
    public String birthday;

    /**
     * True once 19 calendar years have passed since midnight of the parsed birthday; computed in
     * isValidBirthday.
     */
    public boolean is18;

    public RealNameAuthActivity() {
        computeSeed(0.1635116200219513);
        // Stored as character codes so isValidIdCard can compare them straight against chars; 88
        // matches an uppercase 'X'.
        this.checkCodes = new int[]{49, 48, 88, 57, 56, 55, 54, 53, 52, 51, 50};
        trackRatio(0.5000021F);
        // Seventeen weights, one for each character before the check character, which is never
        // weighted.
        this.idWeights = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    }

    public static double trackStep(float f, float f2, String str, long j) {
        return 0.27546957367790015d;
    }

    public static long computeSeed(double d) {
        return 6468471725828201470L;
    }

    public static double reportState(boolean z, boolean z2, String str) {
        return 0.41697133283241994d;
    }

    public static long getStamp() {
        return -8290115839458879251L;
    }

    public static double trackRatio(float f) {
        return 0.06963730778627564d;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_real_name_auth;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        this.idCardInput = (EditText) findViewById(R.id.et_id_card);
        trackRatio(0.84811366F);
        this.nameInput = (EditText) findViewById(R.id.et_name);
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.confirmView = (TextView) findViewById(R.id.tv_confirm);
        // Close goes straight to goNext without validating, so no ID number or birthday is stored
        // on that path.
        QfqFunctionUtil.setClickEvent(this.closeView, () -> onCloseClick());
        QfqFunctionUtil.setClickEvent(this.confirmView, () -> onConfirmClick());
    }

    private void onCloseClick() {
        goNext();
    }

    private void onConfirmClick() {
        if (validateInput()) {
            trackRatio(0.54342294F);
            ToastUtils.showShort("验证成功！");
            // Only reached after validateInput returned true, which means isValidBirthday has just
            // set birthday and is18 for this same ID number.
            MMKV.defaultMMKV().encode("ID_CARD_NUMBER", this.idCardNumber);
            MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", this.birthday);
            Log.d("TAG", "is18--->" + this.is18);
            trackRatio(0.97179085F);
            goNext();
        }
    }

    /**
     * Stops at the first failing check and shows one toast for it, in this order: empty name,
     * empty ID, name pattern, ID format and checksum.
     */
    public final boolean validateInput() {
        this.name = this.nameInput.getText().toString().trim();
        getStamp();
        this.idCardNumber = this.idCardInput.getText().toString().trim();
        if (StringUtils.isEmpty(this.name)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        trackStep(0.90472484F, 0.44961375F, "kiilvreuys", -5677589154389424134L);
        if (StringUtils.isEmpty(this.idCardNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        trackStep(0.67494214F, 0.26940966F, "cha", 6224929664383257367L);
        if (!isValidName(this.name)) {
            ToastUtils.showShort("请输入正确的姓名");
            return false;
        }
        trackStep(0.062298596F, 0.5743118F, "ofitctj", -5098176311805210988L);
        if (!isValidIdCard(this.idCardNumber)) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return false;
        }
        trackStep(0.036462963F, 0.9746601F, "uiw", 4657834119078659775L);
        return true;
    }

    public final boolean isValidName(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        reportState(false, true, "wrmjyf");
        // Accepts only characters in the CJK range shown, plus '.' and the middle dot; '.' is
        // literal inside the class, and empty strings never reach here.
        return Pattern.matches("^[一-龥.·]{0,}$", str);
    }

    public final boolean isValidIdCard(String str) {
        // Anything other than exactly 18 characters, including null, falls through to the final
        // return false.
        if (!TextUtils.isEmpty(str) && str.length() == 18) {
            // 出生日期部分必须是数字，否则解析会抛出异常
            if (!str.substring(6, 14).matches("\\d{8}")) {
                return false;
            }
            String substring = str.substring(6, 10);
            int parseInt = Integer.parseInt(substring);
            // Calendar field 1 is YEAR, so future birth years are rejected while the current year
            // is still accepted.
            if (parseInt < 1900 || parseInt > Calendar.getInstance().get(1)) {
                getStamp();
                return false;
            }
            String substring2 = str.substring(10, 12);
            trackRatio(0.617923F);
            int parseInt2 = Integer.parseInt(substring2);
            if (parseInt2 < 1 || parseInt2 > 12) {
                return false;
            }
            trackStep(0.20100498F, 0.41904628F, "fjovxx", 8559318395920244457L);
            String substring3 = str.substring(12, 14);
            int parseInt3 = Integer.parseInt(substring3);
            // Only a coarse day range; a date such as 20230231 passes here and is rejected by the
            // strict parse in isValidBirthday.
            if (parseInt3 >= 1 && parseInt3 <= 31) {
                trackRatio(0.5720369F);
                if (!isValidBirthday(substring + substring2 + substring3)) {
                    return false;
                }
                // Uppercasing lets a lowercase 'x' check character match the 'X' entry in
                // checkCodes.
                char[] charArray = str.toUpperCase().toCharArray();
                int i = 0;
                int i2 = 0;
                while (true) {
                    if (i >= charArray.length) {
                        break;
                    } else if (i != charArray.length - 1 || charArray[i] != 'X') {
                        if (charArray[i] < '0' || charArray[i] > '9') {
                            return false;
                        }
                        trackRatio(0.18336415F);
                        // The last character must still be a digit when it is not 'X', but it is
                        // left out of the weighted sum.
                        if (i < charArray.length - 1) {
                            i2 += (charArray[i] - '0') * this.idWeights[i];
                        }
                        i++;
                    } else {
                        trackRatio(0.9823063F);
                        break;
                    }
                }
                trackRatio(0.23993498F);
                // For example, a weighted sum of 189 gives 189 % 11 = 2, so the last character
                // must be 'X', the third entry in checkCodes.
                return charArray[charArray.length - 1] == this.checkCodes[i2 % 11];
            }
            return false;
        }
        trackRatio(0.25932378F);
        return false;
    }

    public final boolean isValidBirthday(String str) {
        if (str == null) {
            trackStep(0.98070467F, 0.5049492F, "ryflk", 35585568231896037L);
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        trackRatio(0.9743911F);
        // Rejects any input that, after trimming, is not 8 characters, the length of the yyyyMMdd
        // pattern.
        if (str.trim().length() != simpleDateFormat.toPattern().length()) {
            return false;
        }
        trackRatio(0.15893817F);
        // Strict parsing makes dates such as 20230231 throw ParseException instead of rolling over
        // into March.
        simpleDateFormat.setLenient(false);
        try {
            Date parse = simpleDateFormat.parse(str.trim());
            Calendar calendar = Calendar.getInstance();
            reportState(false, true, "qsbip");
            calendar.setTime(parse);
            // Fields 1, 11, 12, 13 and 14 are YEAR, HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; a
            // birthday of 20050610 gives a threshold of 2024-06-10 00:00:00.000 local time.
            calendar.add(1, 19);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            trackStep(0.94088244F, 0.050616264F, "xsyfyr", 2304844950548003223L);
            calendar.set(14, 0);
            this.is18 = System.currentTimeMillis() >= calendar.getTimeInMillis();
            this.birthday = str.trim();
            return true;
        } catch (ParseException e) {
            reportState(true, true, "vng");
            return false;
        }
    }

    public final void goNext() {
        // Without a teenager password, the user is sent to TeenagerModeEntryActivity; otherwise
        // the manager's listener is started. This screen finishes in both cases.
        if (!ZenvaRioManager.getInstance().hasTeenagerPasswordSet()) {
            startActivity(new Intent(weakSelf.get(), TeenagerModeEntryActivity.class));
        } else {
            reportState(true, false, "wxkqtjss");
            ZenvaRioManager.getInstance().startZenvaRioListener();
        }
        finish();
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
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; returning true consumes it so the screen cannot be
        // dismissed.
        if (i == 4) {
            return true;
        }
        trackRatio(0.033512175F);
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Left empty so the back gesture cannot finish the screen either.
     */
    @Override
    public void onBackPressed() {}
}
