package base.lib.core.wechat;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/**
 * WeChat binding state of the account, and the listeners waiting for a bind result. A listener
 * stays registered under its key until unregister.
 */
public final class WechatBindHelper {
    private static final WechatBindHelper INSTANCE = new WechatBindHelper();

    private final Map<Object, Consumer<Boolean>> listeners = new LinkedHashMap<>();
    private boolean bound;
    private boolean binding;

    public static WechatBindHelper getInstance() {
        return INSTANCE;
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * A bind result from the login flow: recorded and handed to the listeners waiting for it.
     */
    public void setBound(boolean bound) {
        this.bound = bound;
        onBindResult(bound);
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public void register(Object key, Consumer<Boolean> listener) {
        listeners.put(key, listener);
    }

    public void unregister(Object key) {
        listeners.remove(key);
    }

    /**
     * An account already bound answers true at once; otherwise WeChat authorization starts and the
     * result arrives through onBindResult.
     */
    public void bindWechat(Activity activity, Consumer<Boolean> callback) {
        if (bound) {
            callback.accept(true);
            return;
        }
        register(activity, callback);
        if (binding) {
            return;
        }
        binding = true;
        String appId = LoginManager.getInstance().getWechatAppId(activity);
        if (TextUtils.isEmpty(appId) || !WechatAuthHelper.requestAuth(activity, appId)) {
            onBindResult(false);
        }
    }

    public void onBindResult(boolean success) {
        binding = false;
        if (success) {
            bound = true;
        }
        for (Consumer<Boolean> listener : new ArrayList<>(listeners.values())) {
            listener.accept(success);
        }
    }
}
