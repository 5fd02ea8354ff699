package app.zenvario;

import java.util.HashMap;

/**
 * vivo account read from the login cookies. The sub-account open id is the uid games and the
 * cashier use; the access token is the login token.
 */
public class AccountInfo {
    public String phone;
    public String subOpenId;
    public String openToken;
    public String token;
    public String openId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubOpenId(String subOpenId) {
        this.subOpenId = subOpenId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setAccessToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return subOpenId;
    }

    public String getUserName() {
        return phone;
    }

    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("subOpenId", subOpenId);
        map.put("openToken", openToken);
        map.put("token", token);
        map.put("phone", phone);
        return map;
    }
}
