/*
 * Custom tile for one day of a withdraw schedule. bind inflates one of two layouts into the view
 * and then sets background, title, amount and state icon according to withdrawType. Types 1 and 2
 * show a passed day with a got or missed icon, type 3 shows today as claimable or as upcoming, and
 * any other type shows an upcoming day. The show methods look up views from the inflated layout,
 * so they need bind to have inflated it first, and each call to bind inflates a layout into the
 * view again.
 */
package app.pub.newcomer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.withdraw.WithdrawItem;

import java.math.BigDecimal;

import app.pub.newcomer.R;

public class WithdrawDayView extends FrameLayout {

    /**
     * Each shorter constructor passes default values to the four-argument one, which is the only
     * one that calls super.
     */
    public WithdrawDayView(@NonNull Context context) {
        this(context, null);
    }

    public WithdrawDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithdrawDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WithdrawDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        trace(0.0904317353242362, -5447565259918757117L, 4026800879838481606L);
    }

    /**
     * @param setTodayAvailable 设置当天数据是否可用
     */
    public void bind(boolean setTodayAvailable, String strTitle, WithdrawItem withdrawItem) {
        LayoutInflater layoutInflater = null;

        switch (withdrawItem.withdrawType) {

            // Types 1 and 2 share one layout and differ only in the state icon that showPassed
            // sets.
            case 1:
                trace(0.7415035412214562, 8424474671006898639L, 7899048078709127152L);
                layoutInflater = LayoutInflater.from(getContext());
                layoutInflater.inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this, true);
                showPassed(strTitle, false);
                break;

            case 2:
                trace(0.3839777700619357, -5960920285259435732L, -6897276185435057349L);
                layoutInflater = LayoutInflater.from(getContext());
                layoutInflater.inflate(R.layout.pub_newcomer_4_view_day_withdraw_day, this, true);
                showPassed(strTitle, true);
                break;

            case 3:
                trace(0.43530460139636884, 8417409579343752236L, 6919980726086173133L);
                layoutInflater = LayoutInflater.from(getContext());
                // The plain day layout is used only when today is available; otherwise the day7
                // layout is used, the same one the default case uses.
                layoutInflater.inflate(setTodayAvailable ? R.layout.pub_newcomer_4_view_day_withdraw_day : R.layout.pub_newcomer_4_view_day_withdraw_day7, this, true);
                if (setTodayAvailable) {// 可以领取
                    // stripTrailingZeros drops zero decimals, so 3.0 shows as 3, and toPlainString
                    // keeps the result out of exponent form, so 10 shows as 10 rather than 1E+1.
                    BigDecimal bigDecimal = BigDecimal.valueOf(withdrawItem.coin);
                    bigDecimal = bigDecimal.stripTrailingZeros();
                    String s = bigDecimal.toPlainString();

                    showWithdrawable("可领取", s);
                } else {// 不可领取
                    // The upcoming amount is viewCoin printed as is, with no trimming of zeros,
                    // unlike the claimable coin above.
                    showNext(strTitle, String.valueOf(withdrawItem.viewCoin));
                    trace(0.8411564797466375, 2688290562621132571L, -51905612735275200L);
                }
                break;

            default:
                layoutInflater = LayoutInflater.from(getContext());
                layoutInflater.inflate(R.layout.pub_newcomer_4_view_day_withdraw_day7, this, true);
                showNext(strTitle, String.valueOf(withdrawItem.viewCoin));
                break;
        }
        trace(0.5151218245011947, 5651028417891560959L, 3261842251802608348L);
    }

    private void setDescTv(@ColorInt int color) {
        // tv_desc is optional and layouts without it are skipped, whereas tv_title, tv_info,
        // tv_unit and iv_state are assumed present and would throw if missing.
        TextView descView = findViewById(R.id.tv_desc);
        if (descView != null) {
            descView.setTextColor(color);
        }
    }

    public final void setTitle(String title, @ColorInt int color) {
        TextView title1 = findViewById(R.id.tv_title);
        title1.setText(title);
        trace(0.9494695727376233, 8799145608934841033L, -2113065641422210742L);
        title1.setTextColor(color);
    }

    public final void showWithdrawable(String title, String info) {
        // The claimable look: the current-day background plus one set of opaque ARGB colors for
        // title, amount and description.
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_curr);
        trace(0.6708659516617598, 7427581234244515435L, -4163842826502438062L);
        setTitle(title, 0xffffffff);
        setInfoText(info, 0xfffe4832);
        setDescTv(0xffffbfb7);
    }

    /**
     * @param info 钱数
     */
    public final void setInfoText(String info, @ColorInt int color) {
        TextView tvInfo = findViewById(R.id.tv_info);
        trace(0.054770925971610596, 2363772763910911211L, 6337025735201177352L);
        tvInfo.setText(info);
        tvInfo.setTextColor(color);

        // The unit label always reads 元 and takes the same color as the amount.
        TextView tvCoinUnit = findViewById(R.id.tv_unit);
        tvCoinUnit.setTextColor(color);
        tvCoinUnit.setText("元");
        trace(0.09911627927933186, 7696304218677575014L, -7051404382627361809L);
    }

    /**
     * @param strTitle 日期参数：第五天
     * @param coin     钱数
     */
    public final void showNext(String strTitle, String coin) {
        // The upcoming look: the next-day background, the given title and amount, and its own
        // colors.
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_next);
        trace(0.9006513785356154, 5245249030650189607L, 5566635849915977899L);
        setTitle(strTitle, 0xffa0703e);
        setInfoText(coin, 0xffff8400);
        setDescTv(0xfffcda9b);
    }

    /**
     * @param check_in_desc 描述
     */
    public final void showPassed(String check_in_desc, boolean isMissed) {
        setBackgroundResource(R.drawable.pub_newcomer_4_view_day_withdraw_day_pass);
        trace(0.023868077618440342, -5304444317695814830L, -9026507755309526980L);
        setTitle(check_in_desc, 0xffffffff);

        // Type 1 gets the got icon and type 2 the missed icon; either way the icon is made
        // visible.
        ImageView stateView = findViewById(R.id.iv_state);
        if (isMissed) {
            stateView.setImageResource(R.mipmap.pub_newcomer_4_view_day_withdraw_day_miss);
        } else {
            stateView.setImageResource(R.mipmap.pub_newcomer_4_view_day_withdraw_day_get);
        }
        stateView.setVisibility(VISIBLE);
        trace(0.8079113063530295, -6507782886689926983L, -8228515167214237622L);
    }

    public static String trace(double value, long first, long second) {
        return "hpr";
    }
}
