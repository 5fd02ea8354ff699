package app.util;

import static org.junit.Assert.assertEquals;

import app.service.AdSdkManager;
import app.service.NetworkService;
import app.service.Service;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Request builder: host + path checked, then handed to the registered network service. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private final String key = NetworkService.class.getName();
    private final Service registered = AdSdkManager.getInstance().services.get(key);
    private final List<String> sent = new ArrayList<>();

    @After
    public void restore() {
        AdSdkManager.getInstance().services.put(key, registered);
    }

    private final NetworkService.NetworkCallback<String> callback = new NetworkService.NetworkCallback<String>() {
        @Override
        public Class<String> getResponseType() {
            return String.class;
        }

        @Override
        public void onSuccess(String data) {
        }

        @Override
        public void onError(String msg) {
            sent.add("error " + msg);
        }
    };

    private class Recorder implements NetworkService {
        @Override
        public <T> void sendDirect(String host, String path, JSONObject params, NetworkCallback<T> cb) {
            sent.add("sync " + host + path + " " + params);
        }

        @Override
        public <T> void send(String host, String path, JSONObject params, NetworkCallback<T> cb) {
            sent.add("async " + host + path + " " + params);
        }

        @Override
        public String getName() {
            return key;
        }
    }

    @Test
    public void sendsValidRequestsByModeAndDropsBadUrls() {
        AdSdkManager.getInstance().register(new Recorder());
        NetRequest.createSync("https://api.example/", "Home/Checkin").addParam("day", 3).send(callback);
        NetRequest.createAsync("https://api.example/", "v1/getuser").send(callback);
        NetRequest.createSync("user-token", "Home/DoFirst").send(callback);
        assertEquals(List.of("sync https://api.example/Home/Checkin {\"day\":3}",
                "async https://api.example/v1/getuser null"), sent);
    }

    @Test
    public void withoutANetworkServiceOnlyAToastIsShown() {
        AdSdkManager.getInstance().services.remove(key);
        NetRequest.createAsync("https://api.example/", "v1/getuser").send(callback);
        assertEquals("尚未配置网络服务,请联系开发人员", ToastHelperTest.latestToastText());
        assertEquals(List.of(), sent);
    }
}
