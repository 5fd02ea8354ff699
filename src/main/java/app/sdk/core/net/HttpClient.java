package app.sdk.core.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The app's HTTP transport (HttpURLConnection): blocking fetch, and async requests whose answer is
 * parsed off the main thread and delivered on it.
 */
public class HttpClient {
    /**
     * System property naming the server that answers for the backend hosts (*.example), e.g.
     * "http://127.0.0.1:8787". Unset, requests go to the hosts the code names.
     */
    public static final String BACKEND_PROPERTY = "app.backend.url";

    public static final int TIMEOUT = 15000;

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void request(String url, Map<String, ?> params, HttpCallback callback, JsonResponseParser parser) {
        String query = encodeParams(params);
        execute("GET", TextUtils.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query, null, callback, parser);
    }

    public static void post(String url, Map<String, ?> params, HttpCallback callback, JsonResponseParser parser) {
        execute("POST", url, encodeParams(params), callback, parser);
    }

    public static void execute(final String method, final String url, final String form, final HttpCallback callback, final JsonResponseParser parser) {
        EXECUTOR.execute(() -> {
            try {
                String text = fetch(method, url, form, "application/x-www-form-urlencoded");
                HttpResponse response = parser != null ? parser.parse(new JSONObject(text)) : new HttpResponse();
                if (response != null && response.getBody() == null) {
                    response.setBody(text);
                }
                MAIN.post(() -> callback.onSuccess(response));
            } catch (HttpError e) {
                MAIN.post(() -> callback.onError(e));
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(new HttpError(0, String.valueOf(e))));
            }
        });
    }

    /**
     * Sends one request and returns the body text; a status outside 2xx or a transport failure
     * throws HttpError.
     */
    public static String fetch(String method, String url, String body, String contentType) throws HttpError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("X-Original-Host", Uri.parse(url).getHost());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            if (code < 200 || code >= 300) {
                throw new HttpError(code, text);
            }
            return text;
        } catch (IOException e) {
            throw new HttpError(0, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends a URL on a *.example host to the server named by BACKEND_PROPERTY, when it is set.
     */
    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(backend) || url == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || !uri.getHost().endsWith(".example")) {
            return url;
        }
        String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            rest += "?" + uri.getEncodedQuery();
        }
        return backend.replaceAll("/+$", "") + (rest.startsWith("/") ? rest : "/" + rest);
    }

    public static String encodeParams(Map<String, ?> params) {
        if (params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "utf-8"));
            }
        } catch (IOException e) {
        }
        return builder.toString();
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
