/*
 * Parses an update response, reading the common fields through BaseResponse and then an optional
 * "model" object into an UpdateModel.
 */
package app.update2;

import android.text.TextUtils;

import java.io.Serializable;

import ad.config.model.BaseResponse;

import org.json.JSONObject;

public class UpdateResponse extends BaseResponse implements Serializable {
    private UpdateModel model;

    public UpdateModel getModel() {
        return model;
    }

    public void setModel(UpdateModel model) {
        this.model = model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        // Common fields are parsed first, whether or not a model is present.
        commonJsonObjToJavaBean(json);
        UpdateModel updateModel = new UpdateModel();
        // optJSONObject gives null when "model" is absent or not an object, which leaves the model
        // null.
        JSONObject modelJson = json.optJSONObject("model");
        if (modelJson != null) {
            // The opt getters give 0 or "" for missing keys, so a partial object still parses.
            updateModel.setMust(modelJson.optInt("must"));
            updateModel.setVersion(modelJson.optString("version"));
            updateModel.setContent(modelJson.optString("content"));
            updateModel.setApk(modelJson.optString("apk"));
            updateModel.setIgnore(modelJson.optInt("ignore"));
            // A model without a download path counts as none: {"must":1,"version":"2.0"} ends with
            // model set to null.
            if (TextUtils.isEmpty(updateModel.getApk())) {
                updateModel = null;
            }
            this.model = updateModel;
        } else {
            this.model = null;
        }
        return this;
    }
}
