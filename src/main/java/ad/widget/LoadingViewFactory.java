package ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.a.a.a_2;

import ad.dispatch.DisplayUtil;

public class LoadingViewFactory implements a_2.b_2 {

    @Override
    public View a(a_2.c_2 adScheduler, View convertView, int status) {
        GlobalLoadingStatusView view = (convertView instanceof GlobalLoadingStatusView) ? (GlobalLoadingStatusView) convertView : null;

        if (view == null) {
            view = new GlobalLoadingStatusView(adScheduler.getContext(), adScheduler.a());
        }

        view.updateStatus(status);

        return view;
    }

    // 加载中状态View
    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, Runnable originalTnPrepareTask) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            addView(buildLayout(context));
        }

        public final View buildLayout(Context context) {
            RelativeLayout layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(rp);

            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setCornerRadius(DisplayUtil.dpToPx(context, 6));
            bgDrawable.setColor(0xC0000000);

            LinearLayout loadingLayout = new LinearLayout(context);
            loadingLayout.setBackground(bgDrawable);
            loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
            int padding = DisplayUtil.dpToPx(context, 10);
            loadingLayout.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            loadingLayout.setLayoutParams(lp);

            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            LayoutParams pp = new LayoutParams(DisplayUtil.dpToPx(context, 25), DisplayUtil.dpToPx(context, 25));
            pp.gravity = Gravity.CENTER;
            pp.setMargins(DisplayUtil.dpToPx(context, 5), 0, DisplayUtil.dpToPx(context, 5), 0);
            progressBar.setLayoutParams(pp);

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 30));
            textView.setTextColor(Color.WHITE);
            textView.setText("加载中");
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DisplayUtil.dpToPx(context, 5), 0, DisplayUtil.dpToPx(context, 5), 0);
            textView.setLayoutParams(tp);

            loadingLayout.addView(progressBar);
            loadingLayout.addView(textView);
            layout.addView(loadingLayout);

            // 屏蔽底下View事件
            layout.setClickable(true);
            layout.setFocusableInTouchMode(true);
            layout.setFocusable(true);

            return layout;
        }

        public void updateStatus(int newStatus) {
            if (newStatus == 2) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    }
}
