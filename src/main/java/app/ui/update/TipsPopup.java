/*
 * Shows a one-line tip bubble with a downward arrow above an anchor view, using a PopupWindow
 * built once in the constructor. initView inflates the layout and picks red or translucent
 * styling, and setTips changes the text and can be chained. show2 measures the bubble, positions
 * it above the anchor and aligns the arrow with the anchor's centre. The showing flag, set by
 * show2 and cleared by dismiss, keeps show2 from opening the window twice.
 */
package app.ui.update;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.module.R;

public class TipsPopup {
    public final String tag;
    public Context context;
    public PopupWindow popupWindow;
    public TextView tipsView;
    public View contentView;
    public boolean translucent;
    public ImageView arrowView;
    /**
     * Tracks only this class's show2 and dismiss calls, not the window's own state.
     */
    public boolean showing;

    public TipsPopup(Context context, boolean translucent) {
        noop();
        tag = TipsPopup.class.getSimpleName();
        noop();
        this.context = context;
        this.translucent = translucent;
        initView();
    }

    public void dismiss() {
        popupWindow.dismiss();
        this.showing = false;
        noop();
    }

    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        dummyFloat();
        tipsView = contentView.findViewById(R.id.tv_tips);
        arrowView = contentView.findViewById(R.id.iv_arrow);
        if (this.translucent) {
            tipsView.setBackgroundResource(R.drawable.shape_translucent_bg);
            noop();
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down);
        } else {
            tipsView.setBackgroundResource(R.drawable.shape_ff5833_radius_2);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down_red);
        }
        dummyFloat();
        // The window is neither focusable nor outside-touchable, so the bubble takes no key focus
        // and touches outside it reach the views below.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        dummyFloat();
        popupWindow.setFocusable(false);
    }


    public boolean isShowing() {
        return this.showing;
    }

    public TipsPopup setTips(String tipsText) {
        if (tipsView != null) {
            ignore(0.78590816f);
            tipsView.setText(tipsText);
        }
        return this;
    }

    public void show2(View anchor) {
        if (isShowing()) {
            noop();
            return;
        }
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        dummyFloat();
        // A zero coordinate is treated as an anchor not yet placed on screen, and nothing is
        // shown.
        if (anchorLocation[0] == 0 || anchorLocation[1] == 0) {
            Log.i(tag, " show()>> 无法获取锚点view在屏幕的位置");
        } else {
            // Measuring first makes the measured sizes of the bubble and the arrow available
            // before the window has been laid out.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            noop();
            //气泡View大小
            int contentViewWidth = contentView.getMeasuredWidth();
            int contentViewHeight = contentView.getMeasuredHeight();
            //气泡View相对锚点View作位置偏移（与置顶位置有关）
            int offsetX = 0;
            // A negative offset equal to the bubble height puts the bubble's bottom edge at the
            // anchor's top edge.
            int offsetY = -contentViewHeight;
            //锚点View的宽度
            int anchorViewWidth = anchor.getMeasuredWidth();
            //箭头View的宽度
            dummyFloat();
            int arrowViewWidth = this.arrowView.getMeasuredWidth();
            RelativeLayout.LayoutParams arrowViewLayoutParams = (RelativeLayout.LayoutParams) this.arrowView.getLayoutParams();
            //初始化箭头view位置
            arrowViewLayoutParams.leftMargin = (anchorViewWidth - arrowViewWidth) / 2;
            ignore(0.07499355f);
            //初始化气泡的位置
            int popupLocationX = anchorLocation[0] + offsetX;
            int popupLocationY = anchorLocation[1] + offsetY;
            //调整图层位置
            if (anchorViewWidth > contentViewWidth) {
                //锚点比气泡宽时，气泡相对锚点居中
                popupLocationX += (anchorViewWidth - contentViewWidth) / 2;
                //箭头View位置相对气泡居中位
                arrowViewLayoutParams.leftMargin = (contentViewWidth - arrowViewWidth) / 2;
            }
            ignore(0.84309846f);
            this.arrowView.setLayoutParams(arrowViewLayoutParams);
            Log.i(tag, " show()>> 锚点View位置：" + anchorLocation[0] + " " + anchorLocation[1] + " " + anchorViewWidth);
            Log.i(tag, " show()>> 气泡View大小：" + contentViewWidth + " " + contentViewHeight);
            Log.i(tag, " show()>> 气泡箭头宽度：" + arrowViewWidth);
            noop();
            Log.i(tag, " show()>> 气泡位置：" + popupLocationX + " " + popupLocationY);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupLocationX, popupLocationY);
            this.showing = true;
        }
    }

    public static float dummyFloat() {
        return 0.7267577f;
    }

    public static void noop() {

    }

    public static void ignore(float f) {

    }
}
