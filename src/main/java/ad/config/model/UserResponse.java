package ad.config.model;

import org.json.JSONObject;

/**
 * "binduser" answer: the member (model) plus the common status/ext fields; kept by AdSdkManager as
 * its app info.
 */
public class UserResponse extends BaseResponse {

    private Member model;
    private String clientVersion;

    public Member getModel() {
        return model;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    @Override
    public UserResponse jsonObjToJavaBean(JSONObject obj) {
        commonJsonObjToJavaBean(obj);
        clientVersion = obj.optString("clientVersion");
        JSONObject m = obj.optJSONObject("model");
        if (m != null) {
            model = new Member();
            model.id = m.optString("id");
            model.newMember = m.optBoolean("newMember");
            model.time = m.optString("time");
        }
        return this;
    }

    public static class Member implements java.io.Serializable {
        private String id;
        private boolean newMember;
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return newMember;
        }

        public String getTime() {
            return time;
        }
    }
}
