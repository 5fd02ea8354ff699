package app.ad.sdk.core.net.http.request;

import android.content.Context;

import app.ad.sdk.core.net.http.RequestQueue;

public class RequestQueues {
    public static RequestQueue createQueue(Context context) {
        return new RequestQueue(context);
    }
}
