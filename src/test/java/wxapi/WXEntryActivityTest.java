package wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.lib.core.wechat.WechatBindHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/** The WeChat callback: share results to the page, refused or cancelled auth to the login or bind flow. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareResultReachesThePageAsALocalBroadcast() {
        List<Integer> results = new ArrayList<>();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        LocalBroadcastManager.getInstance(entry).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("SHARE_RESULT", -1));
            }
        }, new IntentFilter("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE"));
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        entry.onResp(ok);
        SendMessageToWX.Resp failed = new SendMessageToWX.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        entry.onResp(failed);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertEquals(1, (int) results.get(0));
        assertEquals(0, (int) results.get(1));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledAuthFailsTheWechatLogin() {
        LoginManager.getInstance().getConfig().setReady(true);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals(3, LoginManager.getInstance().getLoginState());
        assertTrue(entry.isFinishing());
    }

    /** The bind results a waiting bind hears when WeChat answers the auth with errCode. */
    private List<Boolean> bindResultsAfter(int errCode) {
        LoginManager.getInstance().getConfig().setReady(false);
        List<Boolean> bound = new ArrayList<>();
        WechatBindHelper.getInstance().register(this, bound::add);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        entry.onResp(resp);
        WechatBindHelper.getInstance().unregister(this);
        return bound;
    }

    @Test
    public void deniedAuthFailsTheWechatBind() {
        List<Boolean> bound = bindResultsAfter(BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals(1, bound.size());
        assertEquals(false, bound.get(0));
    }

    @Test
    public void failedAuthFailsTheWechatBind() {
        List<Boolean> bound = bindResultsAfter(BaseResp.ErrCode.ERR_SENT_FAILED);
        assertEquals(1, bound.size());
        assertEquals(false, bound.get(0));
    }
}
