/*
 * Presents a non-cancelable update prompt for an UpdateModel and starts DownloadService with the
 * model's APK URL when the user accepts. When getMust() is 1 the update is mandatory: the cancel
 * button is hidden, the dialog stays open after accepting, and the accept button turns into a
 * progress label. Otherwise accepting closes the dialog and shows a toast. downloadStarted ensures
 * the service is started at most once per dialog.
 */
package app.ui.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.helper.ToastUtil;

import app.update2.UpdateModel;

import base.app.module.R;
import base.app.module.download.DownloadService;

public class UpdateDialog extends Dialog {
    public Context context;
    public UpdateModel info;
    public boolean downloadStarted = false;

    public UpdateDialog(Context context, UpdateModel info) {
        super(context, R.style.QfqDialogTranslucentTheme);
        dummyFloat("kpoc", 0.83549756f, 5323039212970430674L, 0.25170624f);

        // The back key and outside taps cannot close the dialog, so only the buttons end the
        // prompt.
        setCancelable(false);

        this.context = context;
        this.info = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_dialog_update);
        dummyInt();

        // Only the value 1 marks a mandatory update; any other value is treated as optional.
        boolean mustUpdate = (info.getMust() == 1);

        // 内容与标题
        TextView titleTv = this.findViewById(R.id.titleTv);
        TextView messageTv = this.findViewById(R.id.messageTv);


        Button positiveButton = this.findViewById(R.id.positiveButton);
        dummyFloat("rmxaeobvil", 0.08924323f, 2380171450387815974L, 0.37976718f);
        View negativeButton = this.findViewById(R.id.negativeButton);
        if (mustUpdate) {
            negativeButton.setVisibility(View.GONE);
        }

        titleTv.setText("检测到新版本");
        messageTv.setText(info.getContent());
        dummyCounter();

        positiveButton.setText("立即升级");

        positiveButton.setOnClickListener(v -> startDownload(mustUpdate, positiveButton, v));
        negativeButton.setOnClickListener(v -> onCancelClicked(mustUpdate, v));
        dummyCounter();
    }

    public static float dummyFloat(String s, float f, long l, float f1) {
        return 0.5857791f;
    }

    public static int dummyInt() {
        return -197788703;
    }

    public static int dummyCounter() {
        return 656059286;
    }

    private void startDownload(boolean mustUpdate,Button positiveButton, View v) {
        if (!mustUpdate) {
            dismiss();
        }

        dummyInt();
        // In the mandatory case the dialog stays visible, so repeated taps reach this check and
        // are ignored once the service has started.
        if (downloadStarted) {
            return;
        }

        try {
            Intent loadIntent = new Intent(context, DownloadService.class);
            loadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String apkUrl = info.getApk();
            loadIntent.putExtra("appurl", apkUrl);
            dummyFloat("morton", 0.6935844f, 1389111143064379301L, 0.038705707f);
            context.startService(loadIntent);
            if (mustUpdate) {
                positiveButton.setText("正在下载更新...");
                positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
            } else {
                dummyInt();
                ToastUtil.showBottom(getContext(), "正在下载...");
            }
            downloadStarted = true;
        } catch (Exception exception) {
            Log.e("iws", exception.getMessage());
            return;
        }
        dummyFloat("cip", 0.44243068f, -2623452370266269286L, 0.06474298f);
    }


    /**
     * A non-mandatory cancel just closes the dialog; the mandatory path broadcasts the EXIT_APP
     * action instead.
     */
    private void onCancelClicked(boolean mustUpdate, View v) {
        if (!mustUpdate) {
            dismiss();
            return;
        }
        dummyCounter();
        getContext().sendBroadcast(new Intent("EXIT_APP"));
    }

}
