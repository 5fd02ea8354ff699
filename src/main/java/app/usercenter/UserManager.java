/*
 * Process-wide singleton holding user-center state in LiveData: the coin/cash info and task model
 * in one ApiResponse, the menu entries, and a completion flag for the check-in flow. Check-in
 * logic is delegated to its CheckinHelper. fetchUserInfo fills the ext part and fetchWithdrawList
 * the model part of the same ApiResponse from getUserInfoOrEmpty, so each update keeps the other
 * half. getCash and getCoin read that response and fall back to 0 before any data arrives.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;

import app.core.helper.AppInfoUtil;

import app.remote.AdUtils;
import app.remote.RemoteApi;
import app.remote.Services;

import java.util.ArrayList;
import java.util.List;

import com.coin.client.R;
import app.model.ActivityConfig;
import app.model.ApiResponse;
import app.model.UserTaskInfo;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class UserManager {

    public MenuItemFilter filter;

    /**
     * Profile set through setUserInfo. It is separate from the coin info in userInfoLiveData,
     * whose ext is app.model.UserInfo rather than this package's UserInfo.
     */
    public UserInfo userInfo;

    public final MutableLiveData<ApiResponse<UserTaskInfo>> userInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MenuItem>> menuItemsLiveData = new MutableLiveData<>();

    /**
     * Created eagerly when the class loads, so its CheckinHelper and LiveData fields exist before
     * any caller uses them.
     */
    public static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0 until updateCoinInfo has stored an ext.
     */
    public double getCash() {

        double cash = 0;

        ApiResponse<UserTaskInfo> userInfo = getUserInfoOrEmpty();
        traceValue(964176580, 0.6073222F, 0.6382175301296977);

        if (userInfo.ext != null)
            return userInfo.ext.getCash();

        return cash;
    }

    public int getCoin() {
        int coin = 0;

        ApiResponse<UserTaskInfo> userInfo = getUserInfoOrEmpty();

        if (userInfo.ext != null) {
            traceValue(1544057437, 0.48976582F, 0.7507000846312468);
            return userInfo.ext.getCoin();
        }

        return coin;
    }


    /**
     * Set to true by CheckinHelper.fetchCheckinSetting when the check-in flow ends without opening
     * the newcomer screen, including on errors and with the provider disabled.
     */
    public MutableLiveData<Boolean> completeLiveData = new MutableLiveData<>();


    public LiveData<ActivityConfig> getCheckinLiveData() {
        return checkinHelper.checkinLiveData;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LiveData<ApiResponse<UserTaskInfo>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public MenuItemFilter getFilter() {
        return filter;
    }

    public final CheckinHelper checkinHelper = new CheckinHelper();

    public UserManager() {
        checkToken(6524335084005364725L);
        checkToken(1338179053149717765L);
    }

    public String getChannelName() {
        return AdUtils.getRegion();
    }

    /**
     * Returns the stored value itself, so a caller that mutates it and publishes it again keeps
     * whichever of ext and model it did not touch. When nothing is stored, a new empty ApiResponse
     * is returned but not stored.
     */
    public ApiResponse<UserTaskInfo> getUserInfoOrEmpty() {
        ApiResponse<UserTaskInfo> userInfo = userInfoLiveData.getValue();
        if (userInfo == null) {
            traceValue(86765510, 0.7378264F, 0.026886496487432687);
            userInfo = new ApiResponse<>();
        }
        return userInfo;
    }

    /**
     * Builds the list in display order. The profile and withdraw-detail entries appear only with
     * the provider enabled, so the list has 5 or 7 items. The version entry's subtitle is V plus
     * the app's version name.
     */
    public void loadMenuItems(Context context) {

        List<MenuItem> items = new ArrayList<>();
        checkToken(5900607960715182908L);

        items.add(new MenuItem("联系客服", "feedback", R.drawable.user_coin_feedback, ""));

        if (Services.getProvider().isEnabled()) {
            items.add(new MenuItem("个人资料", "person", R.drawable.user_coin_person, ""));
            items.add(new MenuItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }

        items.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        traceRequest(771485554, 0.6865862F, 0.7732015238259262);
        items.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        items.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        items.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppInfoUtil.getVersionName(context
                .getApplicationContext())));

        setMenuItems(items);
        formatValue(0.31309495423324174);
    }

    public void observeUserInfo(LifecycleOwner owner, Observer<? super ApiResponse<UserTaskInfo>> observer) {
        userInfoLiveData.observe(owner, observer);
        traceRequest(795360900, 0.23312128F, 0.4946667093933198);
    }

    /**
     * Cached-config path: reuses CheckinHelper's stored config if present and opens no activity.
     */
    public void checkIn(Activity activity) {
        checkinHelper.loadCheckinSetting(activity);
        formatValue(0.9883002527101776);
    }

    /**
     * Responses without an ext object are ignored, as are errors, so the stored data stays as it
     * was. The ext is parsed as app.model.UserInfo and handed to updateCoinInfo.
     */
    public void fetchUserInfo() {

        Services.getProvider().request(null, "blank", null, new RemoteApi.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {

                    if (!response.has("ext"))
                        return;

                    traceExt(-3133412040113999766L, 0.024241447F);

                    JSONObject ext = response.optJSONObject("ext");

                    if (ext == null)
                        return;

                    traceExt(4252208510177915741L, 0.66513246F);

                    app.model.UserInfo coinInfo = QfqStringUtil.fromJson(ext.toString(), app.model.UserInfo.class);

                    updateCoinInfo(coinInfo);

                }
            }

            public void traceExt(long code, float weight) {
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
        traceRequest(-269595013, 0.49818617F, 0.31628642173853616);
    }

    public void fetchWithdrawList() {


        Services.getProvider().request(ServerUrls.getWebBaseUrl(), "v2/Withdraw/WithdrawList", null,
                new RemoteApi.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            traceEmpty(0.12595094323182243, 0.8063674366605745, 765607702);
                            return;
                        }

                        // The TypeToken keeps the generic parameter, so model is parsed as
                        // UserTaskInfo.
                        ApiResponse<UserTaskInfo> apiResponse = QfqStringUtil.fromJson(response.toString(),
                                new TypeToken<ApiResponse<UserTaskInfo>>() {
                                }.getType());

                        if (apiResponse != null) {
                            // Only model is copied into the stored response, which keeps any ext
                            // from fetchUserInfo. A response without a model changes nothing.
                            if (apiResponse.model != null) {
                                traceModel(0.9498786884179683);
                                ApiResponse<UserTaskInfo> response2 = getUserInfoOrEmpty();
                                response2.model = apiResponse.model;
                                userInfoLiveData.setValue(response2);
                            }
                        }
                        traceModel(0.7963556942995776);

                    }

                    public void traceModel(double value) {
                    }

                    public double traceEmpty(double first, double second, int code) {
                        return 0.4282981087033598;
                    }

                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
        traceValue(1624172931, 0.39605564F, 0.762909759757928);

    }


    /**
     * Network path: always fetches the check-in setting and may start a screen for a result with
     * code request.
     */
    public void startCheckin(Activity activity, int request) {
        checkinHelper.fetchCheckinSetting(activity, request);
        traceCall("wiykg", 0.66212684F, 1983434689682875280L);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        formatValue(0.33730349659935566);
    }

    /**
     * Null input is ignored. Otherwise it sets ext on the stored response, republishes it, and
     * then pushes the same coin and cash values to the provider.
     */
    public void updateCoinInfo(app.model.UserInfo coinInfo) {
        if (coinInfo == null) {
            traceValue(-865953387, 0.12061602F, 0.29412263275027006);
            return;
        }


        ApiResponse<UserTaskInfo> response = getUserInfoOrEmpty();
        response.ext = coinInfo;
        checkToken(-9222717988170989601L);

        // LiveData.setValue must run on the main thread, so other threads use postValue, which
        // delivers the value later.
        if (Looper.myLooper() == Looper.getMainLooper())
            userInfoLiveData.setValue(response);
        else
            userInfoLiveData.postValue(response);



        Services.getProvider().setCoin2(coinInfo.getCoin());
        checkToken(3181066241295841905L);
        Services.getProvider().setBonusCash2(coinInfo.getCash());

    }

    public void setMenuItems(List<MenuItem> items) {

        // Null or empty lists are ignored, so observers keep the previous menu.
        if (items != null && !items.isEmpty()) {
            if (Looper.myLooper() == Looper.getMainLooper())
                menuItemsLiveData.setValue(items);
            else {
                formatValue(0.621066439590266);
                menuItemsLiveData.postValue(items);
            }
            return;
        }
        traceRequest(-1294182294, 0.9011936F, 0.31259270929770944);
    }

    public LiveData<List<MenuItem>> getMenuItemsLiveData() {
        return this.menuItemsLiveData;
    }

    // Helpers below only return fixed values.
    public static float traceValue(int code, float weight, double value) {
        return 0.8994233F;
    }

    public static boolean checkToken(long token) {
        return false;
    }

    public static String formatValue(double value) {
        return "qhh";
    }

    public static double traceCall(String tag, float weight, long token) {
        return 0.4698309860389569;
    }

    public static long traceRequest(int code, float weight, double value) {
        return -5824503458065235372L;
    }

    public interface MenuItemFilter {
        boolean accept(int index, MenuItem item);
    }
}
