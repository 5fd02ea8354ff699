// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: a template (express) ad; render() builds the placeholder view, then it reports render success and, once attached, show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** 2 = opens a page, 4 = downloads an app. */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        view = Placeholder.make(context, slot.codeId);
        final View v = view;
        v.setOnClickListener(c -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
        });
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
        }
    }

    /** Shows the rendered ad as a dialog; closing it reports onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        view = null;
    }
}
