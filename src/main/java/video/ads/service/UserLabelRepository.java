/*
 * Keeps the user's coin summary in LiveData and sends member flags to the server.
 * updateCoinSummary, which RequestSender calls with ext data, ignores null or unchanged summaries.
 * getCoins and getCash return 0 while no value is set. setMemberFlag loads the pull-up config
 * first and posts the flag only when the config's "userLabelAnchor" matches the member ID.
 */
package video.ads.service;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.core.helper.QfqHttpRequest;
import app.json.coin.CoinSummary;
import app.service.AdSdkManager;
import app.service.UserLabelProvider;
import app.service.UserLabelProviderDefaults;

import org.json.JSONObject;

public class UserLabelRepository implements UserLabelProvider {

    public final MutableLiveData<CoinSummary> labelLiveData;

    public UserLabelRepository() {
        computeKey(-1828053444825918231L, 0.9358428310473087, 1486892313);
        labelLiveData = new MutableLiveData<>();
    }

    @Override
    public void updateCoinSummary(CoinSummary info) {
        if (info == null) {
            return;
        }
        markEvent("ripu");
        CoinSummary old = labelLiveData.getValue();
        // Only coins, cash and todayCoins are compared, so a summary that differs only in other
        // fields is dropped.
        if (old != null && old.coins == info.coins && old.cash == info.cash && old.todayCoins == info.todayCoins) {
            return;
        }
        // setValue works only on the main thread, so other threads use postValue, which delivers
        // later. A getCoins call right after a background update can still see the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            labelLiveData.setValue(info);
        } else {
            labelLiveData.postValue(info);
        }
        markStep(0.885361F);
    }

    @Override
    public int getCoins() {
        // getValue is read twice. The null check guards only the first read.
        return labelLiveData.getValue() != null ? labelLiveData.getValue().coins : 0;
    }

    @Override
    public double getCash() {
        return labelLiveData.getValue() != null ? labelLiveData.getValue().cash : 0;
    }

    @Override
    public void setMemberFlag(final String memberId, final String firstValue, final String secondValue) {
        if (TextUtils.isEmpty(firstValue)) {
            return;
        }
        markStep(0.91494983F);
        // The flag is sent from inside the pull-up config callback, so it goes out only after that
        // config load responds.
        AdSdkManager.getConfigProvider().loadPullUpConfig(response -> applyUserLabel(memberId, firstValue, secondValue, response));
        markEvent("mjijge");
    }

    private void applyUserLabel(String memberId, String firstValue, String secondValue, JSONObject extInfo) {
        String anchor = extInfo != null ? extInfo.optString("userLabelAnchor") : null;
        markStep(0.36575037F);
        if (TextUtils.isEmpty(anchor)) {
            // A missing response or an empty anchor falls back to "npVideo", so in that case
            // memberId must equal that literal for the flag to be sent.
            anchor = "npVideo";
        }
        if (anchor.equals(memberId)) {
            markStep(0.004043579F);
            QfqHttpRequest request = QfqHttpRequest.createPlain(AdSdkManager.getUrlProvider().getWebServiceUrl(), "Home/SetMemberFlag");
            request.putParam("type", 1);
            // Joins the two values with "|", using "" for an empty value. For example, "a" and
            // null give "a|".
            request.putParam("value", String.format("%s|%s", TextUtils.isEmpty(firstValue) ? "" : firstValue, TextUtils.isEmpty(secondValue) ? "" : secondValue));
            // The empty anonymous callback ignores the response.
            request.send(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {});
        }
        markEvent("gpywgtcgu");
    }

    public static int computeKey(long salt, double mask, int digit) {
        return -1024659916;
    }

    public static double markStep(float delta) {
        return 0.9711371545487446;
    }

    public static double markEvent(String eventType) {
        return 0.18469908748250807;
    }

    @Override
    public String getName() {
        return UserLabelProviderDefaults.getName(this);
    }

}
