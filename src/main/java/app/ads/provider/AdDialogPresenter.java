/*
 * Shows a dialog-style prompt through AdUtils.showToast and sends its result back to a
 * DialogCallback through ListenerRegistry. Each show builds a fresh ten-character session id and
 * uses its md5 as the registry key. The result listener is registered under that key before the
 * prompt appears with the same session id. The three fields are shared state: show, reset and
 * clearSession replace or clear them, and the registered callback reads listener and sessionId
 * when a result arrives, not when it is registered.
 */
package app.ads.provider;

import android.app.Activity;

import java.util.Random;

import ad.dispatch.AppUtils;
import ad.dispatch.RequestSigner;
import app.remote.AdUtils;

import app.ads.sdk.core.DialogAdHandler;
import app.ads.sdk.core.DialogAdHandler.DialogCallback;
import g.a.a.a.ads.ListenerRegistry;
import g.a.a.a.ads.ListenerRegistry.ListenerCallback;

/**
 * 负责显示对话框
 */
public class AdDialogPresenter implements DialogAdHandler {
    /**
     * Created lazily by generateSessionId and null between sessions.
     */
    public String sessionId;
    /**
     * md5 of sessionId, used as the ListenerRegistry key and set lazily by generateKey.
     */
    public String key;
    public DialogCallback listener;

    @Override
    public void show(Activity activity, int gravity, String title, DialogCallback listener) {
        // An earlier registry entry is removed, then the session id and key are cleared, so a
        // fresh pair is generated below.
        if (key != null) {
            // Uses the old key before clearSession drops it, since afterwards that entry could no
            // longer be addressed.
            ListenerRegistry.getInstance().scheduleRemove(key);
        }
        clearSession();

        // Registering first creates the session id and key, so generateSessionId below returns the
        // same id the listener reports back.
        registerListener(listener);

        AdUtils.showToast(gravity, generateSessionId(), activity, title);
    }

    /**
     * 注册结果监听器，把收到的结果回调给传入的listener
     * @param listener 对话框监听器
     */
    public final void registerListener(DialogCallback listener) {
        this.listener = listener;
        ListenerRegistry.getInstance().addListener(generateKey(), new ListenerCallback() {
            @Override
            public void onResult(String result) {
                // Blank results are dropped. "close" and "inherit" both mean the dialog closed,
                // and any other value is passed on as a button result together with the session
                // id.
                if (!AppUtils.isBlankString(result)) {
                    if (result.equals("close") || result.equals("inherit")) {
                        // The listener is read when the result arrives, so once reset has nulled
                        // it, late results are ignored.
                        if (getListener() != null) {
                            getListener().onDialogClose();
                        }
                    } else {
                        if (getListener() != null) {
                            getListener().onDialogButtonClick(getSessionId(), result);
                        }
                    }
                }
            }
        });
    }

    private DialogCallback getListener() {
        return listener;
    }

    private String getSessionId() {
        return sessionId;
    }

    @Override
    public void release() {
        reset();
    }

    /**
     * 重置状态
     */
    public final void reset() {
        // generateKey creates a session id and key when none exist, so removal is scheduled for
        // the current key or a freshly made one before all three fields are cleared.
        if (generateKey() != null) {
            ListenerRegistry.getInstance().scheduleRemove(generateKey());
        }
        sessionId = null;
        key = null;
        listener = null;
    }

    public final String generateSessionId() {
        if (sessionId == null) {
            sessionId = randomString(10);
        }
        return sessionId;
    }

    public String generateKey() {
        if(key==null) {
            key = RequestSigner.md5(generateSessionId());
        }
        return key;
    }

    public String randomString(int length) {
        String sources = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) gives an index from 0 to 35, matching the 36-character pool. A length of
            // 10 gives one of 36^10 strings, and a length of 0 or less gives an empty string.
            int index = random.nextInt(36);
            char s = sources.charAt(index);
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     * 只清空会话id和key，不注销监听器
     */
    public final void clearSession() {
        // Leaves the listener field and registry entry in place, which is why show schedules
        // removal of the old key before calling this.
        sessionId = null;
        key = null;
    }
}
