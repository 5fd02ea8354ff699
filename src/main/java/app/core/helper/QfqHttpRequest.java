/*
 * Builds an HTTP request from a base URL, a path and JSON parameters, and hands it to the provider
 * from Services. The isSecure flag picks the verb: create yields a GET, while createPlain and
 * createEmpty yield a POST. send checks the joined URL, stores the request details on the
 * callback, then dispatches. ResponseCallback turns the provider's JSON reply into status
 * checking, model parsing and "ext" user info handling, drives the onSuccess, onFailure and
 * onFinished hooks, and logs each reply that reaches onResponse.
 */
package app.core.helper;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import app.model.UserInfo;
import app.remote.RemoteApi;
import app.remote.Services;
import app.usercenter.UserManager;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class QfqHttpRequest {
    public final boolean isSecure;
    public String baseUrl;
    public String path;
    public JSONObject params;

    public QfqHttpRequest(boolean isSecure) {
        this.isSecure = isSecure;
    }

    public static QfqHttpRequest create(String BASE_URL, String PATH) {
        QfqHttpRequest request = new QfqHttpRequest(true);
        request.baseUrl = BASE_URL;
        request.path = PATH;
        return request;
    }

    /**
     * Both baseUrl and path are null until setBaseUrl and setPath are called.
     */
    public static QfqHttpRequest createEmpty() {
        return new QfqHttpRequest(false);
    }

    public static QfqHttpRequest createPlain(String BASE_URL, String PATH) {
        QfqHttpRequest request = new QfqHttpRequest(false);
        request.baseUrl = BASE_URL;
        request.path = PATH;
        return request;
    }

    public QfqHttpRequest setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public final boolean isValidUrl() {
        // This is plain string concatenation, so baseUrl must end exactly where path begins; a
        // null part becomes the text "null".
        String url = baseUrl + path;
        if (!Patterns.WEB_URL.matcher(url).matches()) {

            return false;
        }
        return true;
    }


    public final <T> void doGet(ResponseCallback<T> callback) {
        Services.getProvider().getRequest(baseUrl, path, params, callback);
    }

    public final <T> void doPost(ResponseCallback<T> callback) {
        Services.getProvider().postRequest(baseUrl, path, params, callback);
    }

    public QfqHttpRequest putParam(String key, Object value) {
        // The parameter object is made on first use, so params stays null for a request without
        // parameters. JSONObject.put throws JSONException for a null key or a non-finite number,
        // and such a pair is dropped with no error.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public QfqHttpRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public <T> void send(ResponseCallback<T> callback) {
        // An invalid URL ends the call with no callback method invoked, so the caller gets neither
        // success nor failure.
        if (!isValidUrl()) { // Сначала проверяем валидность

            return;
        }
        if (callback != null) {
            // isSecure is passed as the callback's isGet, which logResponse prints as GET or POST.
            ResponseCallback.applyRequestInfo(callback, isSecure, baseUrl + path, params);
        }
        if (isSecure) {
            doGet(callback);
        } else {
            doPost(callback);
        }
    }

    /**
     * execute and enqueue are both plain aliases of send.
     */
    public <T> void execute(ResponseCallback<T> callback) {
        send(callback);
    }

    public <T> void enqueue(ResponseCallback<T> callback) {
        send(callback);
    }

    public static class ApiException extends Exception {
        public ApiException(String error) {
            super(error);
        }
    }

    /**
     * Each instance describes one request: setRequestInfo fills isGet, url and params before
     * dispatch, and message holds the ApiException text for the log. onResponse or onErrorResponse
     * ends the exchange, and subclasses override the empty hooks.
     */
    public abstract static class ResponseCallback<T> implements RemoteApi.ResponseCallback {
        public boolean isGet;
        public String url;
        public JSONObject params;
        public String message;
        public Type responseType;
        public Class<T> modelClass;

        public ResponseCallback(Class<T> model) {
            this.modelClass = model;
        }

        public static void applyRequestInfo(ResponseCallback callback, boolean isGet, String url, JSONObject params) {
            callback.setRequestInfo(isGet, url, params);
        }

        public void onSuccess(T model) {
        }

        public void onFailure(String error) {
        }

        public void onFinished(boolean success) {
        }

        public void onExtra(UserInfo ext) {
        }

        @Override
        public void onResponse(JSONObject response) {
            boolean success = false;
            // The order is status check, then model parsing, then ext handling, then onSuccess;
            // success is set to true right after the status check passes.
            try {
                checkStatus(response);
                success = true;
                T model = parseModel(response);
                handleExtra(response);
                onSuccess(model);
            } catch (ApiException e) {
                this.message = e.getMessage();
                onFailure(message);
            } finally {
                onFinished(success);
                // Логируем детали запроса и ответа один раз при завершении
                logResponse(success, response);
            }
        }
        public final void handleExtra(JSONObject response) {
            JSONObject extJson = response.optJSONObject("ext");
            if (extJson != null) {
                UserInfo ext = QfqStringUtil.fromJson(extJson.toString(), UserInfo.class);
                UserManager.getInstance().updateCoinInfo(ext);
                onExtra(ext);
            }
        }

        public final T parseModel(JSONObject response) {
            // A missing "model" key, a JSON null or the text "null" all yield null. JSONObject and
            // String targets get the raw value or its text. Other classes go through
            // QfqStringUtil.fromJson with modelClass, and responseType is used only when
            // modelClass is null.
            if (response.has("model")) {
                Object data = response.opt("model");
                if (data == null || "null".equals(data.toString())) {
                    return null;
                }
                T model;
                if (modelClass != null) {
                    if (modelClass == JSONObject.class) {
                        model = (T) data;
                    } else if (modelClass == String.class) {
                        model = (T) data.toString();
                    } else {
                        model = QfqStringUtil.fromJson(data.toString(), modelClass);
                    }
                } else {
                    model = QfqStringUtil.fromJson(data.toString(), responseType);
                }
                return model;
            }
            return null;
        }

        public final void checkStatus(JSONObject data) throws ApiException {
            try {
                // "statuscode" takes precedence over "status", and a non-zero statuscode throws
                // with the "error" text. Otherwise a non-zero "status" throws with "msg", else
                // "message", else an empty string; for example {"status":2,"message":"x"} fails
                // with "x". A reply with neither key passes.
                if (data.has("statuscode")) {
                    if (data.getInt("statuscode") != 0) {
                        String error = data.getString("error");
                        throw new ApiException(error);
                    }

                } else {
                    if (data.has("status")) {
                        if (data.getInt("status") != 0) {
                            String msg = "";
                            if (!data.has("msg")) {
                                if (data.has("message")) {
                                    msg = data.getString("message");
                                }
                            } else {
                                msg = data.getString("msg");
                            }
                            throw new ApiException(msg);
                        }
                    }
                }
            } catch (JSONException e) {
                throw new ApiException(e.getMessage());
            }
        }

        @Override
        public final void onErrorResponse(String error) {
            // The transport error path calls onFailure and then onFinished(false), but it neither
            // sets message nor calls logResponse.
            onFailure(error);
            onFinished(false);

        }


        /**
         * Логирует полную информацию о запросе и ответе в формате коробки
         * @param isSuccess true - есть, false - нет
         * @param response текст ответа с сервера
         */
        public final void logResponse(boolean isSuccess, JSONObject response) {
            StringBuilder sb = new StringBuilder();
            sb.append("Response")
                    .append("\n┌-------------------------------------------------------------------------------------------------------")
                    .append("\n|")
                    .append("\n| Result: ").append(isSuccess)
                    .append("\n|")
                    .append("\n| Method: ").append(isGet ? "GET" : "POST")
                    .append("\n|")
                    .append("\n| Url: ").append(url)
                    .append("\n|")
                    .append("\n| Params: ").append(params)
                    .append("\n|")
                    .append("\n| Response: ").append(response)
                    .append("\n|");
            // The Message line appears only once an ApiException has set message.
            if (!TextUtils.isEmpty(message)) {
                sb.append("\n| Message: ").append(message).append("\n|");
            }
            sb.append("\n└-------------------------------------------------------------------------------------------------------\n");
            Log.d("QfqHttpUtil", sb.toString());
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            this.params = params;
        }
    }
}
