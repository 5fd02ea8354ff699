// Stand-in for the vivo union SDK's dialog body view (com.vivo.sdkplugin.widget.DialogContentView): title, message and one or two buttons.
package com.vivo.sdkplugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogContentView extends LinearLayout {

    public enum ButtonType {
        TYPE_ONE_BUTTON, TYPE_TWO_BUTTON
    }

    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    public DialogContentView(Context context) {
        this(context, ButtonType.TYPE_TWO_BUTTON);
    }

    public DialogContentView(Context context, ButtonType type) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = newText(context, 18, Color.BLACK);
        messageView = newText(context, 15, Color.DKGRAY);
        addView(titleView);
        addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = newText(context, 16, Color.GRAY);
        confirmButton = newText(context, 16, Color.rgb(0x41, 0x5F, 0xFF));
        if (type == ButtonType.TYPE_TWO_BUTTON) {
            buttons.addView(cancelButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(confirmButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    private static TextView newText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        return view;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }
}
